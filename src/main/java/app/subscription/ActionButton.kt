/*
 * Draws one tappable row from a drawable id and its texts. Colours come from the shared palettes,
 * and the enabled flag both blocks input and dims the row.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * A full-width action row (ActionButtonContent): icon, title and an optional subtitle; a disabled
 * button is dimmed and takes no clicks.
 */
@Composable
fun ActionButton(title: String, icon: Int, subtitle: String?, enabled: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. clip comes before background and clickable so the fill and the
    // ripple are rounded. clickable comes before padding so the whole row is the touch target. The
    // alpha of 0.5 fades the row when it is disabled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.cardBackground)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the title beside it already says what the
        // row does.
        Icon(painterResource(icon), contentDescription = null, tint = ColorPalette.paleLilac)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, fontSize = 15.sp, color = ColorPalette.white, fontWeight = FontWeight.SemiBold)
            // A null subtitle leaves a one-line row, but an empty string would still add an empty
            // Text.
            if (subtitle != null) Text(subtitle, fontSize = 12.sp, color = ColorPalette.paleLilac)
        }
    }
}
