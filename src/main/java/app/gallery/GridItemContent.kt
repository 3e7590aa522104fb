/*
 * Builds one lazy-grid cell. The bitmap at the index goes to UiError, marked selected when the
 * index equals selectedIndex, along with a remembered click that reports that index to
 * onItemClick.
 */
package app.gallery

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.subscription.UiError

class GridItemContent(
    private val items: List<Bitmap>,
    private val selectedIndex: Int,
    private val color: Color,
    private val onItemClick: (Int) -> Unit,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    override operator fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // Index bits the caller left unset are filled by asking the composer: 32 if index changed,
        // 16 if not.
        if ((changed and 0b1110000) == 0) {
            changed = changed or when (composer.changed(index)) {
                true -> 32
                else -> 16
            }
        }
        // For example, caller flags 128 with an unchanged index give 144, and a skipping composer
        // skips. A changed index gives 160, which masks to 128, so the cell recomposes.
        if ((changed and 0x2d1) == 0b10010000 &&
            composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            val selected = index == selectedIndex
            composer.startReplaceableGroup(-1826706024)
            // A changed index (32) also rebuilds the click, so the cell never reports a stale
            // index.
            val changed1 = composer.changed(onItemClick) or ((changed and 0b1110000) == 32)
            var rememberedValue = composer.rememberedValue()
            if (changed1 || rememberedValue == Composer.Empty) {
                rememberedValue = { onItemClick(index) }
                composer.updateRememberedValue(rememberedValue)
            }
            val onClick = rememberedValue as () -> Unit
            composer.endReplaceableGroup()
            UiError(item, selected, color, onClick, null, composer, 8)
        }
    }
}
