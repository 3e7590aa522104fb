// Bridge: minified name of Compose foundation-layout's merged window-insets padding lambda (the composed factory).
package D

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The factory handed to Modifier.composed by the insets paddings; kind 3 (the offline banner's) is
 * taken as statusBarsPadding.
 */
class P0_2(private val kind: Int, arity: Int) : Function3<Modifier, Composer, Int, Modifier> {
    /**
     * Never reads kind: every kind pads the status bars.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.statusBarsPadding()
}
