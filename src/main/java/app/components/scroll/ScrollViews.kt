/*
 * Draws a 3 dp wide, 120 dp tall track with a 32 dp thumb, whose vertical offset is proportional
 * to the scroll position, using colours from LocalAppColors. The public function wraps the private
 * composable so that it can be called with explicit composer arguments.
 */
package app.components.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ui.theme.LocalAppColors

/** The scroll indicator of a scrolling column, in the lowered call form the screen bodies use. */
object ScrollViews {
    /**
     * A thin bar along [modifier]'s edge whose thumb follows [scrollState]; nothing when the content
     * does not scroll. The second argument (null at the only caller) is taken and not used.
     */
    fun scrollIndicator(scrollState: ScrollState, style: Any?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { ScrollIndicator(scrollState, modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

@Composable
private fun ScrollIndicator(scrollState: ScrollState, modifier: Modifier) {
    // maxValue is 0 when the content fits and Int.MAX_VALUE before the first layout measures it,
    // so both cases skip drawing, and the division below never uses 0.
    if (scrollState.maxValue <= 0 || scrollState.maxValue == Int.MAX_VALUE) return
    val track = 120.dp
    val thumb = 32.dp
    // The thumb travels over the track minus the thumb, which is 88 dp; for example, value 500 of
    // maxValue 1000 puts it 44 dp down. The arithmetic stays in floats before converting back to
    // dp.
    val offset = with(LocalDensity.current) { ((track - thumb).toPx() * scrollState.value / scrollState.maxValue).toDp() }
    val colors = LocalAppColors.current
    // The caller's modifier comes first, so its placement and alignment decide where the track
    // sits.
    Box(modifier.width(3.dp).height(track).clip(RoundedCornerShape(2.dp)).background(colors.cardBackground)) {
        Box(Modifier.offset(y = offset).width(3.dp).height(thumb).clip(RoundedCornerShape(2.dp)).background(colors.textSecondary))
    }
}
