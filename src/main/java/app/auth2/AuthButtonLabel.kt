/*
 * Renders the label of one of the two auth buttons as bold 15 sp text in the palette's card brush
 * color, with the string chosen by enum constant. It is an extension on RowScope, so a caller
 * invokes a constant as a function inside a button's row content.
 */
package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import ui.theme.ColorPalette

internal enum class AuthButtonLabel {
    FirstLabel,
    SecondLabel,
    ;

    @Composable
    operator fun RowScope.invoke() {
        // Matches on the enum constant itself, since inside the extension `this` refers to the
        // RowScope.
        when (this@AuthButtonLabel) {
            FirstLabel -> Text(
                text = stringResource(R.string.continue_device),
                color = ColorPalette.cardBrushColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            SecondLabel -> Text(
                text = stringResource(R.string.recover_account),
                color = ColorPalette.cardBrushColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
