/*
 * Holds three reusable Compose button bodies, each a RowScope lambda that shows one string
 * resource as a Text.
 */
package app.analysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ButtonContentLambda {

    /**
     * This and accentButtonContent differ only in string and colour; both use 13 sp semibold text.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131886193),
            color = Color(0xFFFF9800),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    val accentButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131886200),
            color = Color(0xFF01BFFF),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Unlike the two above, this leaves colour, size and weight to the Text defaults of the
     * surrounding theme.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(2131886212))
    }
}
