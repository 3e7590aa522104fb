/*
 * Renders one step of a two-step sequence as a padded row: a large leading symbol, a
 * label-and-title column, and a trailing pending icon. The done flag drives three things together:
 * the leading symbol, the title colour and whether the trailing icon appears. The class implements
 * @Composable (ColumnScope) -> Unit, so it can serve as the content of a column-scoped container.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import app.icons.StepIcons

class StepCard(
    val stepNumber: Int,
    val icon: String,
    val title: String,
    val done: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val rowArrangement = Arrangement.spacedBy(12.dp)
        val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = rowArrangement,
            verticalAlignment = rowAlignment
        ) {
            val text: String = if (done) "\u2705" else icon
            Text(
                text = text,
                fontSize = 24.sp
            )
            // weight(1f) gives this column all remaining row width, which pushes the pending icon
            // to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Schritt " + stepNumber + "/2",
                    color = ColorPalette.softLavender,
                    fontSize = 11.sp
                )
                // Finished titles use the fixed green 0xFF4ADE80, while unfinished ones use the
                // palette white.
                val color: Color = if (done) Color(0xFF4ADE80) else ColorPalette.white
                Text(
                    text = title,
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The icon appears only while the step is unfinished, and its null contentDescription
            // leaves it without a spoken label.
            if (!done) Icon(StepIcons.Pending, contentDescription = null, tint = ColorPalette.cardBrushColor)
        }
    }
}
