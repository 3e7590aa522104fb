// Bridge: minified name of the Kotlin string-concatenation outline (a number followed by a text).
package Z3

object d_2 {
    @JvmStatic fun e(value: Int, suffix: String): String = "$value$suffix"
}
