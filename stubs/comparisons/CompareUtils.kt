// Bridge: made-up name of Kotlin's compareValues (kotlin.comparisons), as R8 left it for Java callers.
package comparisons

object CompareUtils {
    @JvmStatic fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
