// Bridge: minified name of Kotlin's collections (ArraysKt.asList / listOf(vararg)).
package oa

object p_2 {
    @JvmStatic fun <T> d0(elements: Array<T>): List<T> = elements.asList()
}
