// Bridge: made-up readable name of Compose ui.unit's Int.sp, as a packed TextUnit value.
package units

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = W0.O_2.g0(value)
}
