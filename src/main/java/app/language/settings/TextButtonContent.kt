/*
 * Holds two ready-made composable labels for RowScope content, such as a TextButton's content
 * slot. One is cyan and uses the primary font; the other is a small, faded secondary label.
 */
package app.language.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import ui.theme.ColorPalette

object TextButtonContent {
    val primaryLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131886562),
            color = ColorPalette.glowCyan,
            fontWeight = a1.z_2.q,
            fontFamily = AppFonts.primary
        )
    }

    /**
     * Copying the palette colour with alpha 0.7 dims this label next to the primary one.
     */
    val secondaryLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131886842),
            color = ColorPalette.paleLilac.copy(alpha = 0.7f),
            fontSize = 12.sp
        )
    }
}
