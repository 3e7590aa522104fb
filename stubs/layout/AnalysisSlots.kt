// Bridge: made-up readable names of Compose foundation.layout's Arrangement and rowMeasurePolicy.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

object Arrangements {
    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object RowPolicyFactory {
    /** rowMeasurePolicy(arrangement, alignment) (lowered). */
    @JvmStatic
    fun create(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        D.y0_2.a(arrangement, alignment, composer, changed)
}
