// Bridge: minified names of Compose ui.unit's Constraints (a_2: hasBoundedHeight, maxHeight) and Density.toDp (Q, in dp).
package i1

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

object a_2 {
    @JvmStatic fun c(constraints: Constraints): Boolean = constraints.hasBoundedHeight
    @JvmStatic fun g(constraints: Constraints): Int = constraints.maxHeight
}

fun Density.Q(px: Int): Float = with(this) { px.toDp().value }
