/*
 * Draws common.ScreenHeader with the given title and subtitle inside a Box padded by topPadding dp
 * at the top; trailing, changed and defaults are ignored.
 */
package app.components.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ScreenHeader

/** A screen's header in the lowered call form the first commit's screen bodies use. */
object HeaderViews {
    /**
     * The title with its subtitle beneath (common.ScreenHeader), topPadding above it; the third
     * argument (null at the only caller) is taken and not shown.
     */
    fun screenHeader(title: String, subtitle: String, trailing: Any?, topPadding: Float, composer: Composer, changed: Int, defaults: Int) {
        // topPadding is a plain Float turned into dp, so 24f gives 24.dp; only top padding is
        // added.
        val content: @Composable () -> Unit = { Box(Modifier.padding(top = topPadding.dp)) { ScreenHeader(title, subtitle) } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
