// Bridge: made-up name of Kotlin's listOf for the one-element column and order lists.
package util

object ResultKt {
    fun column(value: String): List<String> = listOf(value)
}
