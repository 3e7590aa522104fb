/*
 * Body for analyzeDreamSpecific. Four fields are required. The optional ones default to an empty
 * user name, lang "de" and null bio and association contexts.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AnalyzeDreamSpecificRequest(
    @b_2("user_id") val userId: String,
    @b_2("dream_id") val dreamId: String,
    @b_2("dream_text") val dreamText: String,
    @b_2("analysis_type") val analysisType: String,
    @b_2("user_name") val userName: String = "",
    @b_2("lang") val lang: String = "de",
    @b_2("bio_context") val bioContext: String? = null,
    @b_2("association_context") val associationContext: String? = null
)
