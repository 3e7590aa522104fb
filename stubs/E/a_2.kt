// Bridge: minified name of Compose foundation-layout's InlineClassHelperKt (throwIllegalArgumentException).
package E

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
