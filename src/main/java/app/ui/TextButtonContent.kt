/*
 * Forwards the label and flags unchanged to ButtonLabel but replaces the text color's alpha with
 * the ambient LocalContentAlpha, so the alpha supplied by the enclosing composition wins over the
 * color's own.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.buttons.ButtonLabel

@Composable
fun RowScope.TextButtonContent(
    label: String,
    textColor: Color,
    textStyle: TextStyle,
    enabled: Boolean,
    checked: Boolean,
    outlined: Boolean,
) {
    ButtonLabel(
        label,
        textColor.copy(alpha = LocalContentAlpha.current),
        textStyle,
        enabled,
        checked,
        outlined,
    )
}
