/*
 * Draws a text label in a constraints-aware box and adds at most one trailing overlay: a progress
 * indicator when enabled, or a lock icon when only locked. Each overlay sits in its own box
 * spanning the full available width with 8 dp of end padding.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.indicators.ProgressIndicator

@Composable
fun BoxWithConstraintsScope.BoxWithConstraintsContent(
    label: String,
    textColor: Color,
    textStyle: TextStyle,
    enabled: Boolean,
    locked: Boolean,
    lockTint: Color,
    dimmed: Boolean,
) {
    Text(
        text = label,
        modifier = Modifier.align(Alignment.n),
        color = textColor,
        style = textStyle,
    )

    // enabled is checked first, so when enabled and locked are both true only the progress
    // indicator shows; when both are false only the label is drawn.
    if (enabled) {
        // maxWidth comes from the constraints scope, so this box spans the whole width the parent
        // offers, less the 8 dp end padding.
        Box(
            modifier = Modifier
                .width(maxWidth)
                .padding(end = 8.dp),
            contentAlignment = Alignment.e,
        ) {
            ProgressIndicator(
                Modifier.align(Alignment.o),
                MaterialTheme.colors.d(),
            )
        }
    } else if (locked) {
        Box(
            modifier = Modifier
                .width(maxWidth)
                .padding(end = 8.dp),
            contentAlignment = Alignment.e,
        ) {
            // The lock keeps lockTint's color but not its alpha: when dimmed it uses the ambient
            // LocalContentAlpha, otherwise a fixed 0.5.
            Icon(
                painter = painterResource(2131165557),
                contentDescription = "lock",
                modifier = Modifier.align(Alignment.o),
                tint = lockTint.copy(alpha = if (dimmed) LocalContentAlpha.current else 0.5f),
            )
        }
    }
}
