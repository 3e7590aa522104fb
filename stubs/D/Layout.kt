// Bridge: minified names of Compose foundation.layout (Arrangement, scopes, PaddingValues, measure-policy types).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package D

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

typealias B0_2 = RowScope
typealias v_2 = BoxScope
typealias f_2 = Arrangement.Horizontal
typealias i_2 = Arrangement.Vertical
typealias g_2 = Arrangement.HorizontalOrVertical
/** PaddingValues (t0_2 the interface, u0_2 the implementation the code builds). */
typealias t0_2 = PaddingValues
typealias u0_2 = PaddingValues
/** The row/column measure policies that rowMeasurePolicy/columnMeasurePolicy hand back. */
typealias A0_2 = MeasurePolicy
/** ColumnScopeInstance / RowScopeInstance; a is the instance. */
typealias C_2 = ColumnScopeInstance
typealias C0_2 = RowScopeInstance

val ColumnScopeInstance.a: ColumnScopeInstance get() = this
val RowScopeInstance.a: RowScopeInstance get() = this

/** PaddingValues(start, top, end, bottom), in dp. */
fun u0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** Arrangement: its objects as fields, and spacedBy(space in dp) as g(space). */
object k {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** RowScope/ColumnScope.weight(modifier, weight, fill) under its minified name. */
fun RowScope.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
fun ColumnScope.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
