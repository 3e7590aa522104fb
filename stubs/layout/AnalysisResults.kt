// Bridge: made-up readable names of Compose foundation.layout's Box/Column measure policies, Box(modifier), Arrangement values and the Row/Column scope instances.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object BoxLayouts {
    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = D.r_2.d(alignment, propagateMinConstraints)

    /** Box(modifier) without content (lowered). */
    @JvmStatic fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) = D.r_2.a(modifier, composer, changed)
}

object ColumnPolicyFactory {
    /** columnMeasurePolicy(arrangement, alignment) (lowered). */
    @JvmStatic
    fun create(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        D.z_2.a(arrangement, alignment, composer, changed)
}

object ColumnScopeImpl {
    @JvmField val instance: ColumnScope = ColumnScopeInstance
}

object RowScopeImpl {
    @JvmField val instance: RowScope = RowScopeInstance
}

val Arrangements.top: Arrangement.Vertical get() = Arrangement.Top
val Arrangements.spaceBetween: Arrangement.HorizontalOrVertical get() = Arrangement.SpaceBetween

/** with(rowScope) { modifier.weight(weight, fill) }. */
fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }
