// Bridge: H4.a_2 is an R8-merged statics class; A and E are kotlin.ranges' coerceAtMost(Float) and coerceIn(Int).
package H4

object a_2 {
    @JvmStatic fun A(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)
    @JvmStatic fun E(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}
