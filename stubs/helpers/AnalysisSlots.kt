// Bridge: made-up readable name of kotlin.ranges' coerceAtMost (the weight modifier's clamp).
package helpers

object SharedHelpers {
    @JvmStatic fun clampMax(value: Float, max: Float): Float = value.coerceAtMost(max)
}
