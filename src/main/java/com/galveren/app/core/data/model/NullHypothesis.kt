/*
 * Hypothesis text with a note; assessment falls back to the German default "zu prüfen" when it is
 * not passed.
 */
package com.galveren.app.core.data.model

data class NullHypothesis(
    val hypothesis: String,
    val assessment: String = "zu prüfen",
    val note: String
)
