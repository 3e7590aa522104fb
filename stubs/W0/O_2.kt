// Bridge: minified name of Compose ui.unit's TextUnitKt (Int.sp, Double.sp), as packed TextUnit values.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package W0

import androidx.compose.ui.unit.sp

object O_2 {
    @JvmStatic fun g0(value: Int): Long = value.sp.packedValue
    @JvmStatic fun f0(value: Double): Long = value.sp.packedValue
}
