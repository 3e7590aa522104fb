/*
 * Pairs a regex pattern with a weight and a category label.
 */
package com.galveren.app.core.util

data class VibrationSignal(
    val pattern: Regex,
    val weight: Float,
    val category: String,
) {
    override fun toString(): String =
        "Signal(pattern=$pattern, weight=$weight, category=$category)"
}
