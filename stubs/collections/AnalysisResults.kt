// Bridge: made-up readable names of kotlin.collections' listOf(vararg) and emptyList(), as AnalysisResultViews calls them.
package collections

object CollectionHelpers {
    /** listOf(items). */
    @JvmStatic fun <T> listOfItems(vararg items: T): List<T> = listOf(*items)
}

object EmptyListValue {
    /** emptyList() (kotlin.collections.EmptyList). */
    @JvmField val instance: List<Nothing> = emptyList()
}
