/*
 * One Function1 that acts as one of four handlers, chosen by kind, sharing a MutableState and a
 * callback. Kind 0 and the default branch forward a selected item and set the state to false. Kind
 * 1 stores a TextLayoutResult and forwards it. Kind 2 converts a tap Offset into a character
 * offset using whatever layout the shared state holds, so that state must already contain a layout
 * before taps resolve.
 */
package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import app.items.SelectableItem

class ItemSelectLambda(
    private val stateHolder: MutableState<Any?>,
    private val callback: Function1<Any?, Unit>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    constructor(
        callback: Function1<Int, Unit>,
        stateHolder: MutableState<Int>,
        kind: Int,
    ) : this(
        stateHolder as MutableState<Any?>,
        callback as Function1<Any?, Unit>,
        kind,
    )

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val item = arg as DropdownOption
                callback.invoke(item)
                // Kind 0 calls back before clearing the state; the default branch clears it first.
                stateHolder.value = false
            }
            1 -> {
                val layoutResult = arg as TextLayoutResult
                stateHolder.value = layoutResult
                callback.invoke(layoutResult)
            }
            2 -> {
                val offset = arg as Offset
                var position = offset
                // With no stored layout, the tap produces no callback at all.
                val layoutResult = stateHolder.value as TextLayoutResult?
                if (layoutResult != null) {
                    val placeholders = layoutResult.placeholderRects
                    if (placeholders != null) {
                        var found: Rect? = null
                        for (rect in placeholders.filterNotNull()) {
                            val x = offset.x
                            // Only x is compared, strictly between the two edges, and the first
                            // matching placeholder wins.
                            if (x > rect.c().x && x < rect.d().x) {
                                found = rect
                                break
                            }
                        }
                        // A tap inside a placeholder is moved just past its right edge
                        if (found != null) {
                            position = found.d().copy(x = found.d().x + 0.1f)
                        }
                    }
                }
                val latestLayout = stateHolder.value as TextLayoutResult?
                if (latestLayout != null) {
                    // Reports the offset at the adjusted position minus one. For example, a
                    // position mapping to offset 5 reports 4.
                    callback.invoke(latestLayout.multiParagraph.getOffsetForPosition(position) - 1)
                }
            }
            else -> {
                val item = arg as SelectableItem
                stateHolder.value = false
                callback.invoke(item)
            }
        }
    }
}
