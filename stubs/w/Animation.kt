// Bridge: minified names of Compose animation-core's AnimationSpecKt (tween) and EasingKt.
package w

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object z_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
}

/**
 * Mask bit 1 is ignored in s, where tween would fall back to its 300 ms default duration.
 */
object d_2 {
    /** tween(durationMillis, delayMillis, easing) with the $default mask (bit 2 delay, bit 4 easing). */
    @JvmStatic fun <T> s(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<T> =
        tween(durationMillis, if (defaults and 2 != 0) 0 else delayMillis, if (defaults and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}
