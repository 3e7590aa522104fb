/*
 * Renders a single Text in a caller-chosen colour, with every other style left at its default.
 */
package app.ui.history

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A line of text in the given colour (TextComposableLambda kind 0). */
@Composable
fun ColoredText(text: String, color: Color) {
    Text(text = text, color = color)
}
