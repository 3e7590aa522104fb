/*
 * Groups dreams by mood name for Kotlin grouping operations such as eachCount. Dreams without a
 * mood fall under the key Unknown.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream

class DreamRepositoryDominantMoodGrouping(private val source: Iterable<Dream>) : Grouping<Dream, String> {
        override fun keyOf(element: Dream): String {
            return element.mood?.name ?: "Unknown"
        }

        override fun sourceIterator(): Iterator<Dream> {
            return source.iterator()
        }
    }
