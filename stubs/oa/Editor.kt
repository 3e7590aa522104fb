// Bridge: minified names of kotlin.collections (CollectionsKt): listOf(vararg) and chunked (the dream editor).
package oa

fun <T> p_2.d0(vararg elements: T): List<T> = elements.toList()

object o_2 {
    @JvmStatic fun <T> z0(iterable: Iterable<T>, size: Int): List<List<T>> = iterable.chunked(size)
}
