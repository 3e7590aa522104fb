// Bridge: minified name of kotlin.Triple and its components (the dream editor's analysis options).
package na

typealias r_2<A, B, C> = Triple<A, B, C>

val <A> Triple<A, *, *>.e: A get() = first
val <B> Triple<*, B, *>.k: B get() = second
val <C> Triple<*, *, C>.l: C get() = third
