/*
 * Bundles untyped dream data with defaults "general" analysis and "de" language.
 */
package com.galveren.app.core.network.dto

data class ProAnalyzeDreamV2Request(
    val dreamData: Map<String, Any>,
    val analysisType: String = "general",
    val lang: String = "de"
)
