// Bridge: minified members of kotlin.Pair (e = first, k = second).
package na

val <A, B> Pair<A, B>.e: A get() = first
val <A, B> Pair<A, B>.k: B get() = second
