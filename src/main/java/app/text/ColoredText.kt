/*
 * Gives ColoredText a second entry point that takes the colour as a packed Long plus an explicit
 * composer. It unpacks the colour and runs the composable overload in the caller's composition.
 */
package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.common.LabelStyle

/**
 * A label in one colour and style, as lowered code calls it (colour as its packed value, composer
 * and changed flags last; PreflightContent kind 1).
 */
fun ColoredText(text: String, modifier: Modifier, color: Long, style: LabelStyle, composer: Composer, changed: Int) {
    // toULong selects Color's packed-value constructor; Color(Long) would instead read the number
    // as 0xAARRGGBB.
    val content: @Composable () -> Unit = { ColoredText(text, modifier, Color(color.toULong()), style) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** [text] drawn in [color] with [style]. */
@Composable
fun ColoredText(text: String, modifier: Modifier, color: Color, style: LabelStyle) {
    Text(text = text, modifier = modifier, color = color, style = style)
}
