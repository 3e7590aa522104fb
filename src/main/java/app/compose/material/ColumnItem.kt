/*
 * Returns a policy object that pairs an arrangement with a vertical alignment. It shares one
 * prebuilt default for the Start and Top pair.
 */
package app.compose.material

import androidx.compose.runtime.Composable
import m0.Alignment
import m0.VerticalAlignment

object ColumnItem {
    val defaultConstraints = ProfileSelectionState(Arrangement.Start, Alignment.Top)

    @Composable
    fun remember(arrangement: DreamInsertionAdapter, alignment: VerticalAlignment): ProfileSelectionState {
        return if (arrangement == Arrangement.Start && alignment == Alignment.Top) {
            defaultConstraints
        } else {
            // Any other pair is remembered keyed on both values and rebuilt only when either one
            // changes.
            androidx.compose.runtime.remember(arrangement, alignment) {
                ProfileSelectionState(arrangement, alignment)
            }
        }
    }
}
