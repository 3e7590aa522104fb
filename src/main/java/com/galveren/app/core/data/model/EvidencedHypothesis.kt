package com.galveren.app.core.data.model

/**
 * Eine Hypothese mit Nachweisstärke und optionalem Textbezug.
 *
 * @property text Hypothesentext
 * @property evidence Nachweisstärke, standardmäßig "mittel"
 * @property textAnchor Bezugsphrase aus dem Text (optional)
 */
data class EvidencedHypothesis(
    val text: String,
    val evidence: String = "mittel",
    val textAnchor: String? = null
)
