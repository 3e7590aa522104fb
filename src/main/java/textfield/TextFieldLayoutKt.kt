/*
 * Lays out a text field from optional leading and trailing icons, placeholder and label, plus the
 * text field itself. Each slot is tagged with a layout id ("Leading", "Trailing", "Hint", "Label",
 * "TextField") and handed to a Layout whose measure policy is a remembered TextFieldState.
 * Placeholder, label and text slots share one horizontal padding taken from paddingValues.
 * calculateHeight turns measured slot heights into a pixel height, scaling label and vertical
 * paddings by labelProgress.
 */
package textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

val ContentPadding: Float = 4f

@Composable
fun TextFieldLayout(
    modifier: Modifier,
    textField: @Composable () -> Unit,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable (Modifier) -> Unit)?,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    singleLine: Boolean,
    labelProgress: Float,
    paddingValues: PaddingValues
) {
    // A new state is built whenever singleLine, labelProgress or paddingValues changes, so each
    // step of a label animation gives the Layout a new measure policy.
    val state = remember(singleLine, labelProgress, paddingValues) {
        TextFieldState(singleLine = singleLine, labelProgress = labelProgress, paddingValues = paddingValues)
    }

    val layoutDirection = LocalLayoutDirection.current

    // Start and end are resolved against the layout direction, so in right-to-left layouts they
    // map to the right and left edges.
    val startPadding = paddingValues.calculateStartPadding(layoutDirection)
    val endPadding = paddingValues.calculateEndPadding(layoutDirection)

    // Horizontal padding shrinks on the sides where an icon is present
    val placementModifier = Modifier
        .padding(
            start = if (leading != null) maxOf(startPadding - TextFieldDimens.mediumSpacing.dp, 0.dp) else startPadding,
            top = 0.dp,
            end = if (trailing != null) maxOf(endPadding - TextFieldDimens.mediumSpacing.dp, 0.dp) else endPadding,
            bottom = 0.dp
        )

    // Absent slots emit nothing, so the children's count and order vary; the measure policy has to
    // find each slot by its layout id, not by index.
    Layout(
        content = {
            if (leading != null) {
                // The icon box keeps no horizontal padding, so the icon can sit against the
                // field's edge.
                Box(
                    modifier = Modifier.layoutId("Leading")
                        .then(TextFieldDimens.placeholderModifier),
                    contentAlignment = Alignment.Center,
                ) {
                    leading()
                }
            }

            if (trailing != null) {
                Box(
                    modifier = Modifier.layoutId("Trailing")
                        .then(TextFieldDimens.placeholderModifier),
                    contentAlignment = Alignment.Center,
                ) {
                    trailing()
                }
            }

            if (placeholder != null) {
                // The placeholder gets the modifier instead of being wrapped, so it must apply it
                // for its "Hint" id and padding to take effect.
                placeholder(Modifier.layoutId("Hint").then(placementModifier))
            }

            if (label != null) {
                Box(modifier = Modifier.layoutId("Label").then(placementModifier), contentAlignment = Alignment.CenterStart) {
                    label()
                }
            }

            Box(
                modifier = Modifier.layoutId("TextField").then(placementModifier),
                contentAlignment = Alignment.CenterStart,
                propagateMinConstraints = true
            ) {
                // The enclosing Box passes its minimum constraints on to the text field, so the
                // text field is stretched to at least the size the policy demands.
                textField()
            }
        },
        modifier = modifier,
        measurePolicy = state
    )
}

// Total height in pixels: the content height plus vertical paddings, but never less than the icons or the minimum constraint
internal fun calculateHeight(
    labelHeight: Int,
    singleLine: Boolean,
    textFieldHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    placeholderHeight: Int,
    constraints: Constraints,
    labelProgress: Float,
    density: Float,
    paddingValues: PaddingValues
): Int {
    // At labelProgress 0 the label padding and vertical paddings vanish; at 1 they apply in full,
    // turned from dp into pixels by density.
    val labelContentPadding = ContentPadding * labelProgress * density
    val topPadding = paddingValues.calculateTopPadding().value * labelProgress * density
    val bottomPadding = paddingValues.calculateBottomPadding().value * labelProgress * density

    // The taller of label and placeholder is reserved, so the field does not jump in height when
    // one gives way to the other.
    val the_rest = maxOf(labelHeight, placeholderHeight)
    // Example: single line, text 40, label 20, placeholder 18, density 2, progress 1, bottom
    // padding 8dp gives 40 + 8 + 20 + 16 = 84; a multiline field uses the top padding in place of
    // the label padding.
    val height = if (singleLine) {
        textFieldHeight + labelContentPadding + the_rest + bottomPadding
    } else {
        topPadding + the_rest + textFieldHeight + bottomPadding
    }
    // Example: content 84, icons 48, minHeight 56 yields 84; a 96 icon would win instead.
    return maxOf(height.roundToInt(), maxOf(leadingHeight, trailingHeight), constraints.minHeight)
}

// Returns the layout id set on the measurable, if any
fun extractText(measurable: IntrinsicMeasurable): Any? {
    val parentData = measurable.parentData
    // Any other kind of parent data, or none, yields null.
    if (parentData is LayoutIdParentData) {
        return parentData.layoutId
    }
    return null
}

/**
 * A missing placeable counts as zero width, so without a leading icon the content starts at x 0.
 */
internal fun Placeable?.width() = this?.width ?: 0
