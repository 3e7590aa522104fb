/*
 * Returns a composable that casts target according to kind (0, 1, or anything else) and renders it
 * with value; a target of the wrong type for its kind throws ClassCastException when the lambda
 * runs.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.display.DisplayModel
import app.display.DisplayModelRow
import app.display.ValueIndicator
import app.soldanex.LucidDreamEntry
import app.stats.DreamEntryItem

/** Content that shows [target] together with [value], chosen by [kind]. */
internal fun itemContent(target: Any, value: Long, kind: Int): @Composable () -> Unit = {
    when (kind) {
        0 -> DreamEntryItem(target as LucidDreamEntry, value)
        1 -> DisplayModelRow(target as DisplayModel, value)
        else -> ValueIndicator(target as Modifier, value)
    }
}
