// Bridge: minified name of foundation's LazyColumn (LazyDslKt), as the notification settings body calls it. B() is the R8-merged material-icons getter of the analysis sections' back arrow.
package Ac

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import bridges.Lowered

object d_2 {
    /** Icons.AutoMirrored.Filled.ArrowBack, the analysis sections' back icon. */
    @JvmStatic
    fun B(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack

    private val lazyColumn = Lowered.method(Class.forName("androidx.compose.foundation.lazy.LazyDslKt"), "LazyColumn", Modifier::class.java, LazyListState::class.java,
        PaddingValues::class.java, java.lang.Boolean.TYPE, Arrangement.Vertical::class.java, Alignment.Horizontal::class.java,
        FlingBehavior::class.java, java.lang.Boolean.TYPE, Function1::class.java, Composer::class.java,
        Integer.TYPE, Integer.TYPE)

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
     * userScrollEnabled, overscrollEffect, content): the caller was built against a LazyColumn with an overscroll
     * parameter (index 8), which Compose 1.7 lacks; it is dropped and the flags of the parameters after it move down.
     */
    @JvmStatic
    fun j(modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
          verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
          userScrollEnabled: Boolean, overscrollEffect: Any?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) {
        val changed17 = (changed and ((1 shl 25) - 1)) or (((changed ushr 28) and 7) shl 25)
        val defaults17 = (defaults and 0xff) or ((defaults ushr 1) and 0x100)
        // Compose's LazyColumn that declares overscrollEffect draws the effect it is given, but
        // here the caller's effect is never used and the list keeps its own default overscroll.
        Lowered.call(lazyColumn, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
            flingBehavior, userScrollEnabled, content, composer, changed17, defaults17)
    }
}
