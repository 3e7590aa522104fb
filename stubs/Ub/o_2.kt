// Bridge: minified name of Kotlin's StringsKt (kotlin.text): O0 isBlank, k1 trim, E0 contains.
package Ub

object o_2 {
    @JvmStatic fun O0(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun k1(text: String): CharSequence = text.trim()
    @JvmStatic fun E0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
