/*
 * Orders theme-count entries by descending count. For example, an entry with count 5 sorts before
 * one with count 2.
 */
package com.galveren.app.core.repository

import java.util.Comparator

// Comparator for top themes
    class DreamRepositoryTopThemesComparator : Comparator<Map.Entry<String, Int>> {
        override fun compare(a: Map.Entry<String, Int>, b: Map.Entry<String, Int>): Int {
            return compareValues(b.value, a.value)
        }
    }
