/*
 * Places the measured slots once the field's width and height are known; an instance is the
 * placement block, called with a PlacementScope. With a label, icons are centered vertically at
 * the start and end edges. The label then moves between a resting and a raised position by
 * labelProgress, while text and placeholder sit at a fixed top offset. Without a label, text and
 * placeholder are centered for a single line or put at the top padding otherwise. All x positions
 * start after the leading icon, and placeRelative mirrors them for right-to-left layouts.
 */
package textfield

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.math.roundToInt

class TextFieldPlacer(
    private val labelPlaceable: Placeable?,
    private val totalWidth: Int,
    private val reservedWidth: Int,
    private val width: Int,
    private val height: Int,
    private val textPlaceable: Placeable,
    private val placeholderPlaceable: Placeable?,
    private val leadingPlaceable: Placeable?,
    private val trailingPlaceable: Placeable?,
    private val state: TextFieldState,
    private val topOffset: Int,
    private val bottomOffset: Int,
    private val density: MeasureScope,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        with(placementScope) {
            val labelPlaceable = labelPlaceable
            val placeholderPlaceable = placeholderPlaceable
            val leadingPlaceable = leadingPlaceable
            val trailingPlaceable = trailingPlaceable
            val textPlaceable = textPlaceable
            val state = state
            val density = density

            if (labelPlaceable != null) {
                val labelWidth = totalWidth - reservedWidth
                // A negative difference is clamped to 0
                val labelStartPosition = if (labelWidth < 0) 0 else labelWidth

                // Text and placeholder use this y whatever the label progress is, so only the
                // label moves.
                val fullTopPadding = topOffset + bottomOffset

                // place icons
                leadingPlaceable?.placeRelative(0, centerOffset(height, leadingPlaceable.height))
                // The trailing icon is aligned to the far edge by subtracting its own width from
                // the full width.
                trailingPlaceable?.placeRelative(
                    width - trailingPlaceable.width,
                    centerOffset(height, trailingPlaceable.height)
                )

                // resting label position: centered for a single line, fixed offset otherwise
                val textPosition = if (state.singleLine) {
                    // Example: height 56 and label 20 center the label at y 18.
                    centerOffset(height, labelPlaceable.height)
                } else {
                    (TextFieldDimens.multiLineLabelTop * density.density).roundToInt()
                }
                // moves the label from its resting position towards labelStartPosition as the progress grows
                val labelTopPosition = textPosition - ((textPosition - labelStartPosition) * state.labelProgress).roundToInt()
                // Label, text and placeholder share the x just past the leading icon.
                labelPlaceable.placeRelative(leadingPlaceable.width(), labelTopPosition)
                textPlaceable.placeRelative(leadingPlaceable.width(), fullTopPadding)
                placeholderPlaceable?.placeRelative(leadingPlaceable.width(), fullTopPadding)
            } else {
                val singleLine = state.singleLine
                // The dp top padding becomes pixels, e.g. 8dp at density 2.5 gives 20.
                val topPadding = (state.paddingValues.calculateTopPadding().value * density.density).roundToInt()

                // place icons
                leadingPlaceable?.placeRelative(0, centerOffset(height, leadingPlaceable.height))
                trailingPlaceable?.placeRelative(width - trailingPlaceable.width, centerOffset(height, trailingPlaceable.height))

                // place text field
                val textPlaceableY = if (singleLine) {
                    // single-line text field vertical text position
                    centerOffset(height, textPlaceable.height)
                } else {
                    topPadding
                }
                textPlaceable.placeRelative(leadingPlaceable.width(), textPlaceableY)
                placeholderPlaceable?.placeRelative(
                    leadingPlaceable.width(),
                    if (singleLine) centerOffset(height, placeholderPlaceable.height) else topPadding
                )
            }
        }
    }

    /**
     * Example: (100 - 41) / 2 = 29.5 rounds to 30; a child taller than the space gets a negative
     * offset and overflows at the top.
     */
    private fun centerOffset(space: Int, size: Int): Int = ((space - size) / 2f).roundToInt()
}
