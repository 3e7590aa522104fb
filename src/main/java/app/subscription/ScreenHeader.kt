/*
 * Draws a header row of one icon button and an optional bold title; the icon depends only on
 * action.kind, and the click goes to the caller's onClick.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.header.HeaderAction
import com.galveren.app.R
import ui.theme.ColorPalette

/** A screen's top row: the leading button of [action] runs [onClick], then the [title] if any. */
@Composable
fun ScreenHeader(action: HeaderAction, title: String?, onClick: () -> Unit) {
    // spacedBy puts the 8 dp gap only between children, so a header without a title has no
    // trailing space.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onClick) {
            // Kind 2 shows a close cross and every other kind the back arrow, which AutoMirrored
            // flips in right-to-left layouts; both share the same close description.
            Icon(
                if (action.kind == 2) Icons.Default.Close else Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.common_close),
                tint = ColorPalette.white
            )
        }
        // A null title leaves just the button; an empty string still adds an empty Text.
        if (title != null) Text(title, color = ColorPalette.white, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
