/*
 * Groups theme strings by their own value, so eachCount gives the number of times each theme
 * occurs. For example, [a, b, a] yields a=2, b=1.
 */
package com.galveren.app.core.repository

class DreamRepositoryTopThemesGrouping(private val source: Iterable<String>) : Grouping<String, String> {
            override fun keyOf(element: String): String {
                return element
            }

            override fun sourceIterator(): Iterator<String> {
                return source.iterator()
            }

}
