/*
 * Stores the arguments of LabelWidgets.labelText as a (Composer, Int) lambda. On invocation the
 * passed changed mask is ignored, and the stored flags, with the lowest bit set, go through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.aether.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import widgets.LabelWidgets

class LabelContent(
    val label: String,
    val textSize: Float,
    val color: Color,
    val width: Float,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        LabelWidgets.labelText(
            label,
            textSize,
            color,
            width,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
