/*
 * Places a full-width Material button inside a full-width box and fills the button with the shared
 * text-button content, passing the label, colors, style and flags straight through.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle

@Composable
fun ButtonColumnContent(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    border: BorderStroke,
    containerColor: Color,
    label: String,
    contentColor: Color,
    textStyle: TextStyle,
    outlined: Boolean,
    hasIcon: Boolean,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.n,
    ) {
        // The minimum height comes from a dimension resource, so the button can grow taller but
        // never shrinks below it; enabled also decides whether taps reach onClick.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(2131100539)),
            enabled = enabled,
            shape = shape,
            border = border,
            // The same color is used whether the button is enabled or not.
            colors = ButtonDefaults.buttonColors(
                backgroundColor = containerColor,
                disabledBackgroundColor = containerColor,
            ),
        ) {
            // Arguments are positional, so outlined fills TextButtonContent's checked parameter
            // and hasIcon fills its outlined parameter; this call works because the button's
            // content lambda provides the RowScope receiver.
            TextButtonContent(
                label,
                contentColor,
                textStyle,
                enabled,
                outlined,
                hasIcon,
            )
        }
    }
}
