/*
 * Turns a stored analysis row into the domain Analysis model by rebuilding lists and objects from
 * its text columns. Symbols and recommendations are read as JSON arrays, and themes and emotions
 * as comma-separated text. The other list columns go through the private parseJsonList helper. An
 * unreadable column becomes an empty list, or null for the emotional echo, so one bad column never
 * stops the conversion. A single Gson instance is built for each call and shared by all of these
 * decoders.
 */
package com.galveren.app.core.database.entity

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamAtmosphere
import com.galveren.app.core.data.model.DreamSymbol
import com.galveren.app.core.data.model.EmotionalEcho
import com.galveren.app.core.data.model.EvidencedHypothesis
import com.galveren.app.core.data.model.LinguisticMarker
import com.galveren.app.core.data.model.NullHypothesis
import com.galveren.app.core.data.model.SymbolAnalysis
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Parses a JSON array column; null, blank or malformed input yields an empty list.
private inline fun <reified T> Gson.parseJsonList(json: String?): List<T> =
    try {
        // Blank text is treated like null and never reaches Gson.
        if (json.isNullOrBlank()) {
            emptyList()
        } else {
            // The anonymous TypeToken subclass captures List<T> with T reified at each call site,
            // so elements are built as real T objects instead of generic maps.
            val type = object : TypeToken<List<T>>() {}.type
            // A JSON null literal decodes to null, which is replaced by an empty list here.
            fromJson<List<T>>(json, type) ?: emptyList()
        }
    } catch (e: Exception) {
        // Any parse failure ends here, whether from malformed JSON or from elements that don't fit
        // T, and it yields an empty list without reporting the error.
        emptyList()
    }

fun AnalysisEntity.toDomain(): Analysis {
    val gson = Gson()

    val symbols =
        try {
            // Decoding into an array class needs no TypeToken. A null column makes fromJson return
            // null, and the elvis turns that into an empty list.
            gson.fromJson(
                this.symbols,
                Array<DreamSymbol>::class.java,
            )?.toList()
                ?: emptyList()
        } catch (e: Exception) {
            // Malformed symbol JSON gives an empty list instead of failing the whole conversion.
            emptyList()
        }

    val recommendations =
        try {
            // This uses the same pattern as the symbols, and the column is expected to hold a JSON
            // array of strings.
            gson.fromJson(
                this.recommendations,
                Array<String>::class.java,
            )?.toList()
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

    // For example, " calm, ,fear " becomes ["calm", "fear"]. Trimming and dropping blank pieces
    // means an empty column gives an empty list, not [""].
    val themes = this.themes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val emotions = this.emotions.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    // Scalar columns are copied unchanged, and only list, enum and object columns are decoded.
    return Analysis(
        id = id,
        dreamId = dreamId,
        type =
            try {
                // Uppercasing lets "general" match GENERAL. An unknown name throws
                // IllegalArgumentException and falls back below.
                AnalysisType.valueOf(type.uppercase())
            } catch (e: IllegalArgumentException) {
                AnalysisType.GENERAL
            },
        interpretation = interpretation,
        symbols = symbols,
        themes = themes,
        emotions = emotions,
        recommendations = recommendations,
        insights = insights,
        coreInsight = coreInsight,
        createdAt = createdAt,
        isSynced = isSynced,
        structuralType = structuralType,
        agencyScore = agencyScore,
        dreamEgoRole = dreamEgoRole,
        dramaticExposition = dramaticExposition,
        dramaticDevelopment = dramaticDevelopment,
        dramaticCrisis = dramaticCrisis,
        dramaticResolution = dramaticResolution,
        coreEmotions = gson.parseJsonList<String>(coreEmotions),
        hypotheses = gson.parseJsonList<String>(hypotheses),
        compensationNote = compensationNote,
        integrationQuestions = gson.parseJsonList<String>(integrationQuestions),
        creativeIntegration = creativeIntegration,
        atmospherePrimary = DreamAtmosphere.fromKey(atmospherePrimary),
        atmospherePrimaryIntensity = atmospherePrimaryIntensity,
        atmosphereSecondary = DreamAtmosphere.fromKey(atmosphereSecondary),
        atmosphereSecondaryIntensity = atmosphereSecondaryIntensity,
        visionImageBase64 = visionImageBase64,
        visionVariant = visionVariant,
        visionPrompt = visionPrompt,
        aetherTags = gson.parseJsonList<String>(aetherTagsJson),
        emotionalEcho =
            emotionalEchoJson?.let {
                // A null column skips decoding through let. Malformed JSON gives null instead of
                // an exception.
                try {
                    gson.fromJson(
                        it,
                        EmotionalEcho::class.java,
                    )
                } catch (e: Exception) {
                    null
                }
            },
        visionSceneHistory = visionSceneHistory,
        visionEmotionHistory = visionEmotionHistory,
        visionSymbolHistory = visionSymbolHistory,
        visionSelectedIndex = visionSelectedIndex,
        visionLastRefinement = visionLastRefinement,
        visionLastRefinementAppliedAt = visionLastRefinementAppliedAt,
        visionMetadataV6 = visionMetadataV6,
        symbolAlternatives = gson.parseJsonList<SymbolAnalysis>(symbolAlternatives),
        evidencedHypotheses = gson.parseJsonList<EvidencedHypothesis>(evidencedHypotheses),
        methodologicalConfidence = methodologicalConfidence,
        linguisticMarkers = gson.parseJsonList<LinguisticMarker>(linguisticMarkersJson),
        nullHypotheses = gson.parseJsonList<NullHypothesis>(nullHypothesesJson),
        ptsdFlag = this.ptsdFlag,
        ptsdNote = this.ptsdNote,
        lang = this.lang,
    )
}
