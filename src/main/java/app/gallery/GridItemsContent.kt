/*
 * Fills a lazy grid with one GridItemContent cell per bitmap, all sharing the selection index,
 * color and click handler. When the list is short, it then adds one ActionContent card whose click
 * calls onEmptyClick.
 */
package app.gallery

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

class GridItemsContent(
    private val items: List<Bitmap>,
    private val selectedIndex: Int,
    private val color: Color,
    private val onItemClick: (Int) -> Unit,
    private val onEmptyClick: () -> Unit,
) : Function1<LazyGridScope, Unit> {

    override operator fun invoke(scope: LazyGridScope) {
        scope.items(
            count = items.size,
            itemContent = erased<@Composable LazyGridItemScope.(Int) -> Unit>(composableLambdaInstance(1861753610, true, GridItemContent(items, selectedIndex, color, onItemClick)))
        )
        // Extra tile for requesting another variant while fewer than three exist
        if (items.size < 3) {
            // For example, two bitmaps give three cells, and three bitmaps give three cells with
            // no card. An empty list shows only the card.
            scope.item(content = erased<@Composable LazyGridItemScope.() -> Unit>(composableLambdaInstance(66336470, true, ActionContent(onEmptyClick, 0, color))))
        }
    }
}
