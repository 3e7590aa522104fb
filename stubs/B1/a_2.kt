// Bridge: androidx.core.graphics.ColorUtils under its minified name B1.a_2 (f = setAlphaComponent, c = calculateLuminance, d = compositeColors).
package B1

import androidx.core.graphics.ColorUtils

object a_2 {
    @JvmStatic fun f(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
    @JvmStatic fun c(color: Int): Double = ColorUtils.calculateLuminance(color)
    @JvmStatic fun d(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}
