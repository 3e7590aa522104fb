/*
 * Holds one question and its answer as a plain value pair.
 */
package app.ui.analysis

data class AssociationQAEntry(
    val question: String,
    val answer: String,
)
