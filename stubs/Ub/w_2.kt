// Bridge: minified name of Kotlin's StringsKt (kotlin.text); t0 is equals(ignoreCase = true).
package Ub

object w_2 {
    @JvmStatic
    fun t0(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
