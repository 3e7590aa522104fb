/*
 * Runs one of three read-only SELECT statements against the analyses table on a caller-supplied
 * SQLiteConnection and turns the matching rows into AnalysisEntity objects. The mode field picks
 * the statement, and key is bound as text to its single placeholder. Each branch first resolves
 * every column index by name, then steps through rows and reads each field. Nullable columns are
 * checked before reading, integer flags become Booleans, and date text goes through the converters
 * held by dao, which is the only state taken from dao. Every branch closes its prepared statement
 * in a finally block, whether the read returns or throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.AnalysisEntity
import java.time.LocalDateTime

/**
 * Query block run on a connection. Mode 0 lists all analyses of a dream, mode 1 loads the
 * newest VISION analysis of a dream, any other mode loads a single analysis by its id.
 */
class AnalysisQuery(
    val key: String,
    val dao: AnalysisDaoImpl,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns Any? so one class can serve all three result shapes. Mode 0 yields a
     * MutableList<AnalysisEntity>, and mode 1 and every other value yield either an AnalysisEntity
     * or null, so the caller must cast to the shape that matches the mode it passed. Because the
     * last branch is an else, any mode other than 0 or 1 is treated as a lookup by analysis id,
     * including values such as -1 or 2.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (mode) {
        // Collects every row whose dreamId equals key. The branch value is a list in all
        // successful cases: it is empty, not null, when the dream has no analyses.
        0 -> {
            // SELECT * returns whatever columns the analyses table currently has, which is why
            // each column position is looked up by name below rather than assumed. ORDER BY
            // createdAt DESC is applied by SQLite to the values as stored, so the list comes back
            // in the order those stored values sort, highest first.
            val _result_4 = _connection.prepare("SELECT * FROM analyses WHERE dreamId = ? ORDER BY createdAt DESC")
            // Every step after prepare sits inside try, so the finally block closes the statement
            // even when binding, a column lookup or a failed timestamp conversion throws partway
            // through the loop.
            try {
                // Statement parameters are numbered from 1, not 0, so index 1 addresses the single
                // ? in the WHERE clause.
                var _argIndex_2 = 1
                // key is bound as text and compared against dreamId. Binding has to happen before
                // the first step() call, since that call is what makes SQLite run the query with
                // the bound value.
                _result_4.bindText(_argIndex_2, key)
                // Column indexes are resolved once per call, before any row is read, and the loop
                // reuses them for every row. getColumnIndexOrThrow raises an exception when a name
                // is absent from the result, so a table lacking any of these columns fails here,
                // before the list is started, rather than producing partly filled entities.
                val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_result_4, "id")
                val _columnIndexOfDreamId_2: Int = getColumnIndexOrThrow(_result_4, "dreamId")
                val _columnIndexOfType_2: Int = getColumnIndexOrThrow(_result_4, "type")
                val _columnIndexOfInterpretation_2: Int = getColumnIndexOrThrow(_result_4,
                        "interpretation")
                val _columnIndexOfSymbols_2: Int = getColumnIndexOrThrow(_result_4, "symbols")
                val _columnIndexOfThemes_2: Int = getColumnIndexOrThrow(_result_4, "themes")
                val _columnIndexOfEmotions_2: Int = getColumnIndexOrThrow(_result_4, "emotions")
                val _columnIndexOfRecommendations_2: Int = getColumnIndexOrThrow(_result_4,
                        "recommendations")
                val _columnIndexOfInsights_2: Int = getColumnIndexOrThrow(_result_4, "insights")
                val _columnIndexOfCoreInsight_2: Int = getColumnIndexOrThrow(_result_4,
                        "coreInsight")
                val _columnIndexOfCreatedAt_2: Int = getColumnIndexOrThrow(_result_4, "createdAt")
                val _columnIndexOfIsSynced_2: Int = getColumnIndexOrThrow(_result_4, "isSynced")
                val _columnIndexOfStructuralType_2: Int = getColumnIndexOrThrow(_result_4,
                        "structuralType")
                val _columnIndexOfAgencyScore_2: Int = getColumnIndexOrThrow(_result_4,
                        "agencyScore")
                val _columnIndexOfDreamEgoRole_2: Int = getColumnIndexOrThrow(_result_4,
                        "dreamEgoRole")
                val _columnIndexOfDramaticExposition_2: Int = getColumnIndexOrThrow(_result_4,
                        "dramaticExposition")
                val _columnIndexOfDramaticDevelopment_2: Int = getColumnIndexOrThrow(_result_4,
                        "dramaticDevelopment")
                val _columnIndexOfDramaticCrisis_2: Int = getColumnIndexOrThrow(_result_4,
                        "dramaticCrisis")
                val _columnIndexOfDramaticResolution_1: Int = getColumnIndexOrThrow(_result_4,
                        "dramaticResolution")
                val _columnIndexOfCoreEmotions_2: Int = getColumnIndexOrThrow(_result_4,
                        "coreEmotions")
                val _columnIndexOfHypotheses_2: Int = getColumnIndexOrThrow(_result_4, "hypotheses")
                val _columnIndexOfCompensationNote_2: Int = getColumnIndexOrThrow(_result_4,
                        "compensationNote")
                val _columnIndexOfIntegrationQuestions_2: Int = getColumnIndexOrThrow(_result_4,
                        "integrationQuestions")
                val _columnIndexOfCreativeIntegration_2: Int = getColumnIndexOrThrow(_result_4,
                        "creativeIntegration")
                val _columnIndexOfAtmospherePrimary_2: Int = getColumnIndexOrThrow(_result_4,
                        "atmospherePrimary")
                val _columnIndexOfAtmospherePrimaryIntensity_2: Int =
                        getColumnIndexOrThrow(_result_4, "atmospherePrimaryIntensity")
                val _columnIndexOfAtmosphereSecondary_2: Int = getColumnIndexOrThrow(_result_4,
                        "atmosphereSecondary")
                val _columnIndexOfAtmosphereSecondaryIntensity_2: Int =
                        getColumnIndexOrThrow(_result_4, "atmosphereSecondaryIntensity")
                // lang is looked up like the others, but further down it is read without a null
                // check. The same holds for id, dreamId, type, interpretation, symbols, themes,
                // emotions, recommendations, isSynced and ptsdFlag.
                val _columnIndexOfLang_2: Int = getColumnIndexOrThrow(_result_4, "lang")
                val _columnIndexOfVisionImageBase64_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionImageBase64")
                val _columnIndexOfVisionVariant_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionVariant")
                val _columnIndexOfVisionPrompt_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionPrompt")
                val _columnIndexOfVisionSceneHistory_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionSceneHistory")
                val _columnIndexOfVisionEmotionHistory_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionEmotionHistory")
                val _columnIndexOfVisionSymbolHistory_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionSymbolHistory")
                val _columnIndexOfVisionSelectedIndex_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionSelectedIndex")
                val _columnIndexOfVisionLastRefinement_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionLastRefinement")
                val _columnIndexOfVisionLastRefinementAppliedAt_2: Int =
                        getColumnIndexOrThrow(_result_4, "visionLastRefinementAppliedAt")
                val _columnIndexOfVisionMetadataV6_2: Int = getColumnIndexOrThrow(_result_4,
                        "visionMetadataV6")
                val _columnIndexOfAetherTagsJson_2: Int = getColumnIndexOrThrow(_result_4,
                        "aetherTagsJson")
                val _columnIndexOfEmotionalEchoJson_2: Int = getColumnIndexOrThrow(_result_4,
                        "emotionalEchoJson")
                val _columnIndexOfSymbolAlternatives_2: Int = getColumnIndexOrThrow(_result_4,
                        "symbolAlternatives")
                val _columnIndexOfEvidencedHypotheses_2: Int = getColumnIndexOrThrow(_result_4,
                        "evidencedHypotheses")
                val _columnIndexOfMethodologicalConfidence_2: Int = getColumnIndexOrThrow(_result_4,
                        "methodologicalConfidence")
                val _columnIndexOfLinguisticMarkersJson_2: Int = getColumnIndexOrThrow(_result_4,
                        "linguisticMarkersJson")
                val _columnIndexOfNullHypothesesJson_2: Int = getColumnIndexOrThrow(_result_4,
                        "nullHypothesesJson")
                // The order of these lookups carries no meaning. Each index comes from the column
                // name, not from where the lookup sits in this sequence, so lookups can be added
                // or reordered without shifting any other index.
                val _columnIndexOfPtsdFlag_2: Int = getColumnIndexOrThrow(_result_4, "ptsdFlag")
                val _columnIndexOfPtsdNote_2: Int = getColumnIndexOrThrow(_result_4, "ptsdNote")
                // Rows are appended in the order SQLite delivers them, so the list keeps the
                // createdAt DESC order of the query. With no matching rows the loop body never
                // runs and this empty list is what the branch returns.
                val _result_5: MutableList<AnalysisEntity> = mutableListOf()
                // step() moves to the next row and returns false once the rows are exhausted.
                // Every getter in the body reads from the row step() last moved to, so the getters
                // are only valid after a true result.
                while (_result_4.step()) {
                    val _item: AnalysisEntity
                    val _tmpId_2: String
                    // Required text columns are read with getText and no isNull check. The mapping
                    // relies on these columns holding a value in every row, because their locals
                    // are declared as non-null String.
                    _tmpId_2 = _result_4.getText(_columnIndexOfId_2)
                    val _tmpDreamId_2: String
                    _tmpDreamId_2 = _result_4.getText(_columnIndexOfDreamId_2)
                    val _tmpType_2: String
                    _tmpType_2 = _result_4.getText(_columnIndexOfType_2)
                    val _tmpInterpretation_2: String
                    _tmpInterpretation_2 = _result_4.getText(_columnIndexOfInterpretation_2)
                    val _tmpSymbols_2: String
                    _tmpSymbols_2 = _result_4.getText(_columnIndexOfSymbols_2)
                    val _tmpThemes_2: String
                    _tmpThemes_2 = _result_4.getText(_columnIndexOfThemes_2)
                    val _tmpEmotions_2: String
                    _tmpEmotions_2 = _result_4.getText(_columnIndexOfEmotions_2)
                    val _tmpRecommendations_2: String
                    _tmpRecommendations_2 = _result_4.getText(_columnIndexOfRecommendations_2)
                    // Nullable text columns all follow this pattern: isNull is tested first and a
                    // SQL NULL becomes a Kotlin null. The entity can therefore tell a missing
                    // value apart from any stored text.
                    val _tmpInsights_2: String?
                    if (_result_4.isNull(_columnIndexOfInsights_2)) {
                        _tmpInsights_2 = null
                    } else {
                        _tmpInsights_2 = _result_4.getText(_columnIndexOfInsights_2)
                    }
                    val _tmpCoreInsight_2: String?
                    if (_result_4.isNull(_columnIndexOfCoreInsight_2)) {
                        _tmpCoreInsight_2 = null
                    } else {
                        _tmpCoreInsight_2 = _result_4.getText(_columnIndexOfCoreInsight_2)
                    }
                    // createdAt is first read into a nullable String, so a SQL NULL is passed to
                    // the converter as null instead of being handed to getText.
                    val _tmp_8: String?
                    if (_result_4.isNull(_columnIndexOfCreatedAt_2)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _result_4.getText(_columnIndexOfCreatedAt_2)
                    }
                    // The entity takes a non-null timestamp, so any null the converter returns
                    // makes error() throw an IllegalStateException. That exception leaves the loop
                    // and the whole branch, so one row without a usable createdAt discards the
                    // entire list, not just that row. The finally block still closes the
                    // statement.
                    val _tmpCreatedAt_2: LocalDateTime = dao.__converters.toLocalDateTime(_tmp_8)
                        ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpIsSynced_2: Boolean
                    val _tmp_9: Int
                    // isSynced is read as an integer, with no null check, and turned into a
                    // Boolean by comparing it with zero on the next line. A stored 0 gives false,
                    // while 1, 2 or -1 all give true.
                    _tmp_9 = _result_4.getLong(_columnIndexOfIsSynced_2).toInt()
                    _tmpIsSynced_2 = _tmp_9 != 0
                    val _tmpStructuralType_2: String?
                    if (_result_4.isNull(_columnIndexOfStructuralType_2)) {
                        _tmpStructuralType_2 = null
                    } else {
                        _tmpStructuralType_2 = _result_4.getText(_columnIndexOfStructuralType_2)
                    }
                    // agencyScore is an optional integer. A NULL column yields null, and otherwise
                    // the 64-bit value from getLong is narrowed with toInt().
                    val _tmpAgencyScore_2: Int?
                    if (_result_4.isNull(_columnIndexOfAgencyScore_2)) {
                        _tmpAgencyScore_2 = null
                    } else {
                        // toInt() keeps only the low 32 bits. A value inside Int range such as 75
                        // passes through unchanged, while a stored 4294967371 would also come back
                        // as 75.
                        _tmpAgencyScore_2 = _result_4.getLong(_columnIndexOfAgencyScore_2).toInt()
                    }
                    val _tmpDreamEgoRole_2: String?
                    if (_result_4.isNull(_columnIndexOfDreamEgoRole_2)) {
                        _tmpDreamEgoRole_2 = null
                    } else {
                        _tmpDreamEgoRole_2 = _result_4.getText(_columnIndexOfDreamEgoRole_2)
                    }
                    val _tmpDramaticExposition_2: String?
                    if (_result_4.isNull(_columnIndexOfDramaticExposition_2)) {
                        _tmpDramaticExposition_2 = null
                    } else {
                        _tmpDramaticExposition_2 = _result_4.getText(_columnIndexOfDramaticExposition_2)
                    }
                    val _tmpDramaticDevelopment_2: String?
                    if (_result_4.isNull(_columnIndexOfDramaticDevelopment_2)) {
                        _tmpDramaticDevelopment_2 = null
                    } else {
                        _tmpDramaticDevelopment_2 =
                            _result_4.getText(_columnIndexOfDramaticDevelopment_2)
                    }
                    val _tmpDramaticCrisis_2: String?
                    if (_result_4.isNull(_columnIndexOfDramaticCrisis_2)) {
                        _tmpDramaticCrisis_2 = null
                    } else {
                        _tmpDramaticCrisis_2 = _result_4.getText(_columnIndexOfDramaticCrisis_2)
                    }
                    val _tmpDramaticResolution_1: String?
                    if (_result_4.isNull(_columnIndexOfDramaticResolution_1)) {
                        _tmpDramaticResolution_1 = null
                    } else {
                        _tmpDramaticResolution_1 =
                            _result_4.getText(_columnIndexOfDramaticResolution_1)
                    }
                    val _tmpCoreEmotions_2: String?
                    if (_result_4.isNull(_columnIndexOfCoreEmotions_2)) {
                        _tmpCoreEmotions_2 = null
                    } else {
                        _tmpCoreEmotions_2 = _result_4.getText(_columnIndexOfCoreEmotions_2)
                    }
                    val _tmpHypotheses_2: String?
                    if (_result_4.isNull(_columnIndexOfHypotheses_2)) {
                        _tmpHypotheses_2 = null
                    } else {
                        _tmpHypotheses_2 = _result_4.getText(_columnIndexOfHypotheses_2)
                    }
                    val _tmpCompensationNote_2: String?
                    if (_result_4.isNull(_columnIndexOfCompensationNote_2)) {
                        _tmpCompensationNote_2 = null
                    } else {
                        _tmpCompensationNote_2 = _result_4.getText(_columnIndexOfCompensationNote_2)
                    }
                    val _tmpIntegrationQuestions_2: String?
                    if (_result_4.isNull(_columnIndexOfIntegrationQuestions_2)) {
                        _tmpIntegrationQuestions_2 = null
                    } else {
                        _tmpIntegrationQuestions_2 = _result_4.getText(_columnIndexOfIntegrationQuestions_2)
                    }
                    val _tmpCreativeIntegration_2: String?
                    if (_result_4.isNull(_columnIndexOfCreativeIntegration_2)) {
                        _tmpCreativeIntegration_2 = null
                    } else {
                        _tmpCreativeIntegration_2 = _result_4.getText(_columnIndexOfCreativeIntegration_2)
                    }
                    val _tmpAtmospherePrimary_2: String?
                    if (_result_4.isNull(_columnIndexOfAtmospherePrimary_2)) {
                        _tmpAtmospherePrimary_2 = null
                    } else {
                        _tmpAtmospherePrimary_2 = _result_4.getText(_columnIndexOfAtmospherePrimary_2)
                    }
                    // Both intensity columns use the same nullable-integer pattern as agencyScore.
                    // A missing intensity therefore reaches the entity as null rather than 0, so
                    // callers can tell "not set" apart from a stored zero.
                    val _tmpAtmospherePrimaryIntensity_2: Int?
                    if (_result_4.isNull(_columnIndexOfAtmospherePrimaryIntensity_2)) {
                        _tmpAtmospherePrimaryIntensity_2 = null
                    } else {
                        _tmpAtmospherePrimaryIntensity_2 = _result_4.getLong(_columnIndexOfAtmospherePrimaryIntensity_2).toInt()
                    }
                    val _tmpAtmosphereSecondary_2: String?
                    if (_result_4.isNull(_columnIndexOfAtmosphereSecondary_2)) {
                        _tmpAtmosphereSecondary_2 = null
                    } else {
                        _tmpAtmosphereSecondary_2 = _result_4.getText(_columnIndexOfAtmosphereSecondary_2)
                    }
                    val _tmpAtmosphereSecondaryIntensity_2: Int?
                    if (_result_4.isNull(_columnIndexOfAtmosphereSecondaryIntensity_2)) {
                        _tmpAtmosphereSecondaryIntensity_2 = null
                    } else {
                        _tmpAtmosphereSecondaryIntensity_2 = _result_4.getLong(_columnIndexOfAtmosphereSecondaryIntensity_2).toInt()
                    }
                    // Unlike the nullable columns around it, lang is read straight away with
                    // getText, because its local and the entity field it fills are non-null
                    // String.
                    val _tmpLang_2: String
                    _tmpLang_2 = _result_4.getText(_columnIndexOfLang_2)
                    // The image column is read as text and stored on the entity exactly as held in
                    // the table. No decoding or size check happens in this class, so the whole
                    // value is loaded for every row in the list.
                    val _tmpVisionImageBase64_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionImageBase64_2)) {
                        _tmpVisionImageBase64_2 = null
                    } else {
                        _tmpVisionImageBase64_2 = _result_4.getText(_columnIndexOfVisionImageBase64_2)
                    }
                    val _tmpVisionVariant_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionVariant_2)) {
                        _tmpVisionVariant_2 = null
                    } else {
                        _tmpVisionVariant_2 = _result_4.getText(_columnIndexOfVisionVariant_2)
                    }
                    val _tmpVisionPrompt_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionPrompt_2)) {
                        _tmpVisionPrompt_2 = null
                    } else {
                        _tmpVisionPrompt_2 = _result_4.getText(_columnIndexOfVisionPrompt_2)
                    }
                    val _tmpVisionSceneHistory_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionSceneHistory_2)) {
                        _tmpVisionSceneHistory_2 = null
                    } else {
                        _tmpVisionSceneHistory_2 = _result_4.getText(_columnIndexOfVisionSceneHistory_2)
                    }
                    val _tmpVisionEmotionHistory_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionEmotionHistory_2)) {
                        _tmpVisionEmotionHistory_2 = null
                    } else {
                        _tmpVisionEmotionHistory_2 = _result_4.getText(_columnIndexOfVisionEmotionHistory_2)
                    }
                    val _tmpVisionSymbolHistory_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionSymbolHistory_2)) {
                        _tmpVisionSymbolHistory_2 = null
                    } else {
                        _tmpVisionSymbolHistory_2 = _result_4.getText(_columnIndexOfVisionSymbolHistory_2)
                    }
                    // visionSelectedIndex is read with getText like the other vision columns. The
                    // entity receives the stored value as a String?, with no numeric conversion
                    // applied here.
                    val _tmpVisionSelectedIndex_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionSelectedIndex_2)) {
                        _tmpVisionSelectedIndex_2 = null
                    } else {
                        _tmpVisionSelectedIndex_2 = _result_4.getText(_columnIndexOfVisionSelectedIndex_2)
                    }
                    val _tmpVisionLastRefinement_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionLastRefinement_2)) {
                        _tmpVisionLastRefinement_2 = null
                    } else {
                        _tmpVisionLastRefinement_2 = _result_4.getText(_columnIndexOfVisionLastRefinement_2)
                    }
                    val _tmp_10: String?
                    if (_result_4.isNull(_columnIndexOfVisionLastRefinementAppliedAt_2)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _result_4.getText(_columnIndexOfVisionLastRefinementAppliedAt_2)
                    }
                    // This timestamp is read the same nullable way as createdAt, but the converter
                    // result is kept as LocalDateTime? with no error() check. A null result is
                    // stored on the entity as is instead of aborting the query.
                    val _tmpVisionLastRefinementAppliedAt_2: LocalDateTime? = dao.__converters.toLocalDateTime(_tmp_10)
                    val _tmpVisionMetadataV6_2: String?
                    if (_result_4.isNull(_columnIndexOfVisionMetadataV6_2)) {
                        _tmpVisionMetadataV6_2 = null
                    } else {
                        _tmpVisionMetadataV6_2 = _result_4.getText(_columnIndexOfVisionMetadataV6_2)
                    }
                    val _tmpAetherTagsJson_2: String?
                    if (_result_4.isNull(_columnIndexOfAetherTagsJson_2)) {
                        _tmpAetherTagsJson_2 = null
                    } else {
                        _tmpAetherTagsJson_2 = _result_4.getText(_columnIndexOfAetherTagsJson_2)
                    }
                    val _tmpEmotionalEchoJson_2: String?
                    if (_result_4.isNull(_columnIndexOfEmotionalEchoJson_2)) {
                        _tmpEmotionalEchoJson_2 = null
                    } else {
                        _tmpEmotionalEchoJson_2 = _result_4.getText(_columnIndexOfEmotionalEchoJson_2)
                    }
                    val _tmpSymbolAlternatives_2: String?
                    if (_result_4.isNull(_columnIndexOfSymbolAlternatives_2)) {
                        _tmpSymbolAlternatives_2 = null
                    } else {
                        _tmpSymbolAlternatives_2 = _result_4.getText(_columnIndexOfSymbolAlternatives_2)
                    }
                    val _tmpEvidencedHypotheses_2: String?
                    if (_result_4.isNull(_columnIndexOfEvidencedHypotheses_2)) {
                        _tmpEvidencedHypotheses_2 = null
                    } else {
                        _tmpEvidencedHypotheses_2 = _result_4.getText(_columnIndexOfEvidencedHypotheses_2)
                    }
                    val _tmpMethodologicalConfidence_2: String?
                    if (_result_4.isNull(_columnIndexOfMethodologicalConfidence_2)) {
                        _tmpMethodologicalConfidence_2 = null
                    } else {
                        _tmpMethodologicalConfidence_2 = _result_4.getText(_columnIndexOfMethodologicalConfidence_2)
                    }
                    val _tmpLinguisticMarkersJson_2: String?
                    if (_result_4.isNull(_columnIndexOfLinguisticMarkersJson_2)) {
                        _tmpLinguisticMarkersJson_2 = null
                    } else {
                        _tmpLinguisticMarkersJson_2 = _result_4.getText(_columnIndexOfLinguisticMarkersJson_2)
                    }
                    val _tmpNullHypothesesJson_2: String?
                    if (_result_4.isNull(_columnIndexOfNullHypothesesJson_2)) {
                        _tmpNullHypothesesJson_2 = null
                    } else {
                        _tmpNullHypothesesJson_2 = _result_4.getText(_columnIndexOfNullHypothesesJson_2)
                    }
                    val _tmpPtsdFlag_2: Boolean
                    val _tmp_11: Int
                    // ptsdFlag uses the same zero test as isSynced. 0 maps to false and any
                    // nonzero integer maps to true, and getLong is called with no isNull check
                    // first.
                    _tmp_11 = _result_4.getLong(_columnIndexOfPtsdFlag_2).toInt()
                    _tmpPtsdFlag_2 = _tmp_11 != 0
                    val _tmpPtsdNote_2: String?
                    if (_result_4.isNull(_columnIndexOfPtsdNote_2)) {
                        _tmpPtsdNote_2 = null
                    } else {
                        _tmpPtsdNote_2 = _result_4.getText(_columnIndexOfPtsdNote_2)
                    }
                    // All 48 fields are passed by name, so the argument order need not follow the
                    // constructor. A column added to the table does not reach the entity through
                    // SELECT * alone: it needs its own index lookup, a read and an argument here,
                    // in each of the three branches.
                    _item = AnalysisEntity(
                        id = _tmpId_2,
                        dreamId = _tmpDreamId_2,
                        type = _tmpType_2,
                        interpretation = _tmpInterpretation_2,
                        symbols = _tmpSymbols_2,
                        themes = _tmpThemes_2,
                        emotions = _tmpEmotions_2,
                        recommendations = _tmpRecommendations_2,
                        insights = _tmpInsights_2,
                        coreInsight = _tmpCoreInsight_2,
                        createdAt = _tmpCreatedAt_2,
                        isSynced = _tmpIsSynced_2,
                        structuralType = _tmpStructuralType_2,
                        agencyScore = _tmpAgencyScore_2,
                        dreamEgoRole = _tmpDreamEgoRole_2,
                        dramaticExposition = _tmpDramaticExposition_2,
                        dramaticDevelopment = _tmpDramaticDevelopment_2,
                        dramaticCrisis = _tmpDramaticCrisis_2,
                        dramaticResolution = _tmpDramaticResolution_1,
                        coreEmotions = _tmpCoreEmotions_2,
                        hypotheses = _tmpHypotheses_2,
                        compensationNote = _tmpCompensationNote_2,
                        integrationQuestions = _tmpIntegrationQuestions_2,
                        creativeIntegration = _tmpCreativeIntegration_2,
                        atmospherePrimary = _tmpAtmospherePrimary_2,
                        atmospherePrimaryIntensity = _tmpAtmospherePrimaryIntensity_2,
                        atmosphereSecondary = _tmpAtmosphereSecondary_2,
                        atmosphereSecondaryIntensity = _tmpAtmosphereSecondaryIntensity_2,
                        lang = _tmpLang_2,
                        visionImageBase64 = _tmpVisionImageBase64_2,
                        visionVariant = _tmpVisionVariant_2,
                        visionPrompt = _tmpVisionPrompt_2,
                        visionSceneHistory = _tmpVisionSceneHistory_2,
                        visionEmotionHistory = _tmpVisionEmotionHistory_2,
                        visionSymbolHistory = _tmpVisionSymbolHistory_2,
                        visionSelectedIndex = _tmpVisionSelectedIndex_2,
                        visionLastRefinement = _tmpVisionLastRefinement_2,
                        visionLastRefinementAppliedAt = _tmpVisionLastRefinementAppliedAt_2,
                        visionMetadataV6 = _tmpVisionMetadataV6_2,
                        aetherTagsJson = _tmpAetherTagsJson_2,
                        emotionalEchoJson = _tmpEmotionalEchoJson_2,
                        symbolAlternatives = _tmpSymbolAlternatives_2,
                        evidencedHypotheses = _tmpEvidencedHypotheses_2,
                        methodologicalConfidence = _tmpMethodologicalConfidence_2,
                        linguisticMarkersJson = _tmpLinguisticMarkersJson_2,
                        nullHypothesesJson = _tmpNullHypothesesJson_2,
                        ptsdFlag = _tmpPtsdFlag_2,
                        ptsdNote = _tmpPtsdNote_2
                    )
                    // Each entity is built only after all of its fields have been read. An
                    // exception midway through a row therefore leaves no half-built entity in the
                    // list.
                    _result_5.add(_item)
                }
                // The list is the value of the try expression and so of this when branch. The
                // finally block runs after this value is computed but before it is returned to the
                // caller.
                _result_5
            } finally {
                // Closing releases the prepared statement. Because it sits in finally, it runs
                // both on normal return and when anything above throws, such as the createdAt
                // error.
                _result_4.close()
            }
        }
        // Loads at most one analysis of type VISION for the dream given in key. The branch value
        // is null when the dream has none.
        1 -> {
            // The type filter is a literal in the SQL, so only rows whose type equals VISION
            // qualify. ORDER BY createdAt DESC together with LIMIT 1 keeps the row whose createdAt
            // sorts highest, so with two VISION rows for a dream only the one with the higher
            // createdAt is returned.
            val _result_2 = _connection.prepare("SELECT * FROM analyses WHERE dreamId = ? AND type = 'VISION' ORDER BY createdAt DESC LIMIT 1")
            try {
                var _argIndex_1 = 1
                // As in the list query, key is compared with dreamId, not with the analysis id.
                _result_2.bindText(_argIndex_1, key)
                // Indexes are resolved again because each prepared statement carries its own set
                // of result columns. No index is shared between branches, so a change to one
                // branch's lookups does not affect the others.
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_result_2, "id")
                val _columnIndexOfDreamId_1: Int = getColumnIndexOrThrow(_result_2, "dreamId")
                val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_result_2, "type")
                val _columnIndexOfInterpretation_1: Int = getColumnIndexOrThrow(_result_2,
                        "interpretation")
                val _columnIndexOfSymbols_1: Int = getColumnIndexOrThrow(_result_2, "symbols")
                val _columnIndexOfThemes_1: Int = getColumnIndexOrThrow(_result_2, "themes")
                val _columnIndexOfEmotions_1: Int = getColumnIndexOrThrow(_result_2, "emotions")
                val _columnIndexOfRecommendations_1: Int = getColumnIndexOrThrow(_result_2,
                        "recommendations")
                val _columnIndexOfInsights_1: Int = getColumnIndexOrThrow(_result_2, "insights")
                val _columnIndexOfCoreInsight_1: Int = getColumnIndexOrThrow(_result_2,
                        "coreInsight")
                val _columnIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_result_2, "createdAt")
                val _columnIndexOfIsSynced_1: Int = getColumnIndexOrThrow(_result_2, "isSynced")
                val _columnIndexOfStructuralType_1: Int = getColumnIndexOrThrow(_result_2,
                        "structuralType")
                val _columnIndexOfAgencyScore_1: Int = getColumnIndexOrThrow(_result_2, "agencyScore")
                val _columnIndexOfDreamEgoRole_1: Int = getColumnIndexOrThrow(_result_2,
                        "dreamEgoRole")
                val _columnIndexOfDramaticExposition_1: Int = getColumnIndexOrThrow(_result_2,
                        "dramaticExposition")
                val _columnIndexOfDramaticDevelopment_1: Int = getColumnIndexOrThrow(_result_2,
                        "dramaticDevelopment")
                val _columnIndexOfDramaticCrisis_1: Int = getColumnIndexOrThrow(_result_2,
                        "dramaticCrisis")
                val _columnIndexOfDramaticResolution_1: Int = getColumnIndexOrThrow(_result_2,
                        "dramaticResolution")
                val _columnIndexOfCoreEmotions_1: Int = getColumnIndexOrThrow(_result_2,
                        "coreEmotions")
                val _columnIndexOfHypotheses_1: Int = getColumnIndexOrThrow(_result_2, "hypotheses")
                val _columnIndexOfCompensationNote_1: Int = getColumnIndexOrThrow(_result_2,
                        "compensationNote")
                val _columnIndexOfIntegrationQuestions_1: Int = getColumnIndexOrThrow(_result_2,
                        "integrationQuestions")
                val _columnIndexOfCreativeIntegration_1: Int = getColumnIndexOrThrow(_result_2,
                        "creativeIntegration")
                val _columnIndexOfAtmospherePrimary_1: Int = getColumnIndexOrThrow(_result_2,
                        "atmospherePrimary")
                val _columnIndexOfAtmospherePrimaryIntensity_1: Int =
                        getColumnIndexOrThrow(_result_2, "atmospherePrimaryIntensity")
                val _columnIndexOfAtmosphereSecondary_1: Int = getColumnIndexOrThrow(_result_2,
                        "atmosphereSecondary")
                val _columnIndexOfAtmosphereSecondaryIntensity_1: Int =
                        getColumnIndexOrThrow(_result_2, "atmosphereSecondaryIntensity")
                val _columnIndexOfLang_1: Int = getColumnIndexOrThrow(_result_2, "lang")
                val _columnIndexOfVisionImageBase64_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionImageBase64")
                val _columnIndexOfVisionVariant_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionVariant")
                val _columnIndexOfVisionPrompt_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionPrompt")
                val _columnIndexOfVisionSceneHistory_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionSceneHistory")
                val _columnIndexOfVisionEmotionHistory_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionEmotionHistory")
                val _columnIndexOfVisionSymbolHistory_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionSymbolHistory")
                val _columnIndexOfVisionSelectedIndex_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionSelectedIndex")
                val _columnIndexOfVisionLastRefinement_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionLastRefinement")
                val _columnIndexOfVisionLastRefinementAppliedAt_1: Int =
                        getColumnIndexOrThrow(_result_2, "visionLastRefinementAppliedAt")
                val _columnIndexOfVisionMetadataV6_1: Int = getColumnIndexOrThrow(_result_2,
                        "visionMetadataV6")
                val _columnIndexOfAetherTagsJson_1: Int = getColumnIndexOrThrow(_result_2,
                        "aetherTagsJson")
                val _columnIndexOfEmotionalEchoJson_1: Int = getColumnIndexOrThrow(_result_2,
                        "emotionalEchoJson")
                val _columnIndexOfSymbolAlternatives_1: Int = getColumnIndexOrThrow(_result_2,
                        "symbolAlternatives")
                val _columnIndexOfEvidencedHypotheses_1: Int = getColumnIndexOrThrow(_result_2,
                        "evidencedHypotheses")
                val _columnIndexOfMethodologicalConfidence_1: Int = getColumnIndexOrThrow(_result_2,
                        "methodologicalConfidence")
                val _columnIndexOfLinguisticMarkersJson_1: Int = getColumnIndexOrThrow(_result_2,
                        "linguisticMarkersJson")
                val _columnIndexOfNullHypothesesJson_1: Int = getColumnIndexOrThrow(_result_2,
                        "nullHypothesesJson")
                val _columnIndexOfPtsdFlag_1: Int = getColumnIndexOrThrow(_result_2, "ptsdFlag")
                val _columnIndexOfPtsdNote_1: Int = getColumnIndexOrThrow(_result_2, "ptsdNote")
                // Declared as val and assigned exactly once on each path of the if below, so
                // Kotlin can check that it is set before it becomes the branch value.
                val _result_3: AnalysisEntity?
                if (_result_2.step()) {
                    val _tmpId_1: String
                    _tmpId_1 = _result_2.getText(_columnIndexOfId_1)
                    val _tmpDreamId_1: String
                    _tmpDreamId_1 = _result_2.getText(_columnIndexOfDreamId_1)
                    val _tmpType_1: String
                    _tmpType_1 = _result_2.getText(_columnIndexOfType_1)
                    val _tmpInterpretation_1: String
                    _tmpInterpretation_1 = _result_2.getText(_columnIndexOfInterpretation_1)
                    val _tmpSymbols_1: String
                    _tmpSymbols_1 = _result_2.getText(_columnIndexOfSymbols_1)
                    val _tmpThemes_1: String
                    _tmpThemes_1 = _result_2.getText(_columnIndexOfThemes_1)
                    val _tmpEmotions_1: String
                    _tmpEmotions_1 = _result_2.getText(_columnIndexOfEmotions_1)
                    val _tmpRecommendations_1: String
                    _tmpRecommendations_1 = _result_2.getText(_columnIndexOfRecommendations_1)
                    val _tmpInsights_1: String?
                    if (_result_2.isNull(_columnIndexOfInsights_1)) {
                        _tmpInsights_1 = null
                    } else {
                        _tmpInsights_1 = _result_2.getText(_columnIndexOfInsights_1)
                    }
                    val _tmpCoreInsight_1: String?
                    if (_result_2.isNull(_columnIndexOfCoreInsight_1)) {
                        _tmpCoreInsight_1 = null
                    } else {
                        _tmpCoreInsight_1 = _result_2.getText(_columnIndexOfCoreInsight_1)
                    }
                    // createdAt is read as nullable text first, so a SQL NULL is passed to the
                    // converter as null rather than read with getText.
                    val _tmp_4: String?
                    if (_result_2.isNull(_columnIndexOfCreatedAt_1)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _result_2.getText(_columnIndexOfCreatedAt_1)
                    }
                    // A null from the converter throws here as well. Callers therefore get an
                    // exception, not a null result, when the only matching VISION row has no
                    // usable createdAt; null is kept for the case with no matching row.
                    val _tmpCreatedAt_1: LocalDateTime = dao.__converters.toLocalDateTime(_tmp_4)
                        ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpIsSynced_1: Boolean
                    val _tmp_5: Int
                    // isSynced again maps 0 to false and any other integer to true, with no null
                    // check before getLong.
                    _tmp_5 = _result_2.getLong(_columnIndexOfIsSynced_1).toInt()
                    _tmpIsSynced_1 = _tmp_5 != 0
                    val _tmpStructuralType_1: String?
                    if (_result_2.isNull(_columnIndexOfStructuralType_1)) {
                        _tmpStructuralType_1 = null
                    } else {
                        _tmpStructuralType_1 = _result_2.getText(_columnIndexOfStructuralType_1)
                    }
                    val _tmpAgencyScore_1: Int?
                    if (_result_2.isNull(_columnIndexOfAgencyScore_1)) {
                        _tmpAgencyScore_1 = null
                    } else {
                        // The same narrowing as in the list branch applies: getLong returns a
                        // 64-bit value and toInt() keeps its low 32 bits, so values inside Int
                        // range pass unchanged.
                        _tmpAgencyScore_1 = _result_2.getLong(_columnIndexOfAgencyScore_1).toInt()
                    }
                    val _tmpDreamEgoRole_1: String?
                    if (_result_2.isNull(_columnIndexOfDreamEgoRole_1)) {
                        _tmpDreamEgoRole_1 = null
                    } else {
                        _tmpDreamEgoRole_1 = _result_2.getText(_columnIndexOfDreamEgoRole_1)
                    }
                    val _tmpDramaticExposition_1: String?
                    if (_result_2.isNull(_columnIndexOfDramaticExposition_1)) {
                        _tmpDramaticExposition_1 = null
                    } else {
                        _tmpDramaticExposition_1 = _result_2.getText(_columnIndexOfDramaticExposition_1)
                    }
                    val _tmpDramaticDevelopment_1: String?
                    if (_result_2.isNull(_columnIndexOfDramaticDevelopment_1)) {
                        _tmpDramaticDevelopment_1 = null
                    } else {
                        _tmpDramaticDevelopment_1 = _result_2.getText(_columnIndexOfDramaticDevelopment_1)
                    }
                    val _tmpDramaticCrisis_1: String?
                    if (_result_2.isNull(_columnIndexOfDramaticCrisis_1)) {
                        _tmpDramaticCrisis_1 = null
                    } else {
                        _tmpDramaticCrisis_1 = _result_2.getText(_columnIndexOfDramaticCrisis_1)
                    }
                    val _tmpDramaticResolution_1: String?
                    if (_result_2.isNull(_columnIndexOfDramaticResolution_1)) {
                        _tmpDramaticResolution_1 = null
                    } else {
                        _tmpDramaticResolution_1 = _result_2.getText(_columnIndexOfDramaticResolution_1)
                    }
                    val _tmpCoreEmotions_1: String?
                    if (_result_2.isNull(_columnIndexOfCoreEmotions_1)) {
                        _tmpCoreEmotions_1 = null
                    } else {
                        _tmpCoreEmotions_1 = _result_2.getText(_columnIndexOfCoreEmotions_1)
                    }
                    val _tmpHypotheses_1: String?
                    if (_result_2.isNull(_columnIndexOfHypotheses_1)) {
                        _tmpHypotheses_1 = null
                    } else {
                        _tmpHypotheses_1 = _result_2.getText(_columnIndexOfHypotheses_1)
                    }
                    val _tmpCompensationNote_1: String?
                    if (_result_2.isNull(_columnIndexOfCompensationNote_1)) {
                        _tmpCompensationNote_1 = null
                    } else {
                        _tmpCompensationNote_1 = _result_2.getText(_columnIndexOfCompensationNote_1)
                    }
                    val _tmpIntegrationQuestions_1: String?
                    if (_result_2.isNull(_columnIndexOfIntegrationQuestions_1)) {
                        _tmpIntegrationQuestions_1 = null
                    } else {
                        _tmpIntegrationQuestions_1 = _result_2.getText(_columnIndexOfIntegrationQuestions_1)
                    }
                    val _tmpCreativeIntegration_1: String?
                    if (_result_2.isNull(_columnIndexOfCreativeIntegration_1)) {
                        _tmpCreativeIntegration_1 = null
                    } else {
                        _tmpCreativeIntegration_1 = _result_2.getText(_columnIndexOfCreativeIntegration_1)
                    }
                    val _tmpAtmospherePrimary_1: String?
                    if (_result_2.isNull(_columnIndexOfAtmospherePrimary_1)) {
                        _tmpAtmospherePrimary_1 = null
                    } else {
                        _tmpAtmospherePrimary_1 = _result_2.getText(_columnIndexOfAtmospherePrimary_1)
                    }
                    val _tmpAtmospherePrimaryIntensity_1: Int?
                    if (_result_2.isNull(_columnIndexOfAtmospherePrimaryIntensity_1)) {
                        _tmpAtmospherePrimaryIntensity_1 = null
                    } else {
                        _tmpAtmospherePrimaryIntensity_1 = _result_2.getLong(_columnIndexOfAtmospherePrimaryIntensity_1).toInt()
                    }
                    val _tmpAtmosphereSecondary_1: String?
                    if (_result_2.isNull(_columnIndexOfAtmosphereSecondary_1)) {
                        _tmpAtmosphereSecondary_1 = null
                    } else {
                        _tmpAtmosphereSecondary_1 = _result_2.getText(_columnIndexOfAtmosphereSecondary_1)
                    }
                    val _tmpAtmosphereSecondaryIntensity_1: Int?
                    if (_result_2.isNull(_columnIndexOfAtmosphereSecondaryIntensity_1)) {
                        _tmpAtmosphereSecondaryIntensity_1 = null
                    } else {
                        _tmpAtmosphereSecondaryIntensity_1 = _result_2.getLong(_columnIndexOfAtmosphereSecondaryIntensity_1).toInt()
                    }
                    // lang fills a non-null entity field, so it is read directly with getText and
                    // no isNull test.
                    val _tmpLang_1: String
                    _tmpLang_1 = _result_2.getText(_columnIndexOfLang_1)
                    val _tmpVisionImageBase64_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionImageBase64_1)) {
                        _tmpVisionImageBase64_1 = null
                    } else {
                        _tmpVisionImageBase64_1 = _result_2.getText(_columnIndexOfVisionImageBase64_1)
                    }
                    val _tmpVisionVariant_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionVariant_1)) {
                        _tmpVisionVariant_1 = null
                    } else {
                        _tmpVisionVariant_1 = _result_2.getText(_columnIndexOfVisionVariant_1)
                    }
                    val _tmpVisionPrompt_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionPrompt_1)) {
                        _tmpVisionPrompt_1 = null
                    } else {
                        _tmpVisionPrompt_1 = _result_2.getText(_columnIndexOfVisionPrompt_1)
                    }
                    val _tmpVisionSceneHistory_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionSceneHistory_1)) {
                        _tmpVisionSceneHistory_1 = null
                    } else {
                        _tmpVisionSceneHistory_1 = _result_2.getText(_columnIndexOfVisionSceneHistory_1)
                    }
                    val _tmpVisionEmotionHistory_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionEmotionHistory_1)) {
                        _tmpVisionEmotionHistory_1 = null
                    } else {
                        _tmpVisionEmotionHistory_1 = _result_2.getText(_columnIndexOfVisionEmotionHistory_1)
                    }
                    val _tmpVisionSymbolHistory_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionSymbolHistory_1)) {
                        _tmpVisionSymbolHistory_1 = null
                    } else {
                        _tmpVisionSymbolHistory_1 = _result_2.getText(_columnIndexOfVisionSymbolHistory_1)
                    }
                    val _tmpVisionSelectedIndex_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionSelectedIndex_1)) {
                        _tmpVisionSelectedIndex_1 = null
                    } else {
                        _tmpVisionSelectedIndex_1 = _result_2.getText(_columnIndexOfVisionSelectedIndex_1)
                    }
                    val _tmpVisionLastRefinement_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionLastRefinement_1)) {
                        _tmpVisionLastRefinement_1 = null
                    } else {
                        _tmpVisionLastRefinement_1 = _result_2.getText(_columnIndexOfVisionLastRefinement_1)
                    }
                    val _tmp_6: String?
                    if (_result_2.isNull(_columnIndexOfVisionLastRefinementAppliedAt_1)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _result_2.getText(_columnIndexOfVisionLastRefinementAppliedAt_1)
                    }
                    // Unlike createdAt, no error() check is applied to this converter result. A
                    // null is stored on the entity as is, so this column does not abort the
                    // lookup.
                    val _tmpVisionLastRefinementAppliedAt_1: LocalDateTime? = dao.__converters.toLocalDateTime(_tmp_6)
                    val _tmpVisionMetadataV6_1: String?
                    if (_result_2.isNull(_columnIndexOfVisionMetadataV6_1)) {
                        _tmpVisionMetadataV6_1 = null
                    } else {
                        _tmpVisionMetadataV6_1 = _result_2.getText(_columnIndexOfVisionMetadataV6_1)
                    }
                    val _tmpAetherTagsJson_1: String?
                    if (_result_2.isNull(_columnIndexOfAetherTagsJson_1)) {
                        _tmpAetherTagsJson_1 = null
                    } else {
                        _tmpAetherTagsJson_1 = _result_2.getText(_columnIndexOfAetherTagsJson_1)
                    }
                    val _tmpEmotionalEchoJson_1: String?
                    if (_result_2.isNull(_columnIndexOfEmotionalEchoJson_1)) {
                        _tmpEmotionalEchoJson_1 = null
                    } else {
                        _tmpEmotionalEchoJson_1 = _result_2.getText(_columnIndexOfEmotionalEchoJson_1)
                    }
                    val _tmpSymbolAlternatives_1: String?
                    if (_result_2.isNull(_columnIndexOfSymbolAlternatives_1)) {
                        _tmpSymbolAlternatives_1 = null
                    } else {
                        _tmpSymbolAlternatives_1 = _result_2.getText(_columnIndexOfSymbolAlternatives_1)
                    }
                    val _tmpEvidencedHypotheses_1: String?
                    if (_result_2.isNull(_columnIndexOfEvidencedHypotheses_1)) {
                        _tmpEvidencedHypotheses_1 = null
                    } else {
                        _tmpEvidencedHypotheses_1 = _result_2.getText(_columnIndexOfEvidencedHypotheses_1)
                    }
                    val _tmpMethodologicalConfidence_1: String?
                    if (_result_2.isNull(_columnIndexOfMethodologicalConfidence_1)) {
                        _tmpMethodologicalConfidence_1 = null
                    } else {
                        _tmpMethodologicalConfidence_1 = _result_2.getText(_columnIndexOfMethodologicalConfidence_1)
                    }
                    val _tmpLinguisticMarkersJson_1: String?
                    if (_result_2.isNull(_columnIndexOfLinguisticMarkersJson_1)) {
                        _tmpLinguisticMarkersJson_1 = null
                    } else {
                        _tmpLinguisticMarkersJson_1 = _result_2.getText(_columnIndexOfLinguisticMarkersJson_1)
                    }
                    val _tmpNullHypothesesJson_1: String?
                    if (_result_2.isNull(_columnIndexOfNullHypothesesJson_1)) {
                        _tmpNullHypothesesJson_1 = null
                    } else {
                        _tmpNullHypothesesJson_1 = _result_2.getText(_columnIndexOfNullHypothesesJson_1)
                    }
                    val _tmpPtsdFlag_1: Boolean
                    val _tmp_7: Int
                    // ptsdFlag uses the zero test: 0 becomes false and any other integer true.
                    _tmp_7 = _result_2.getLong(_columnIndexOfPtsdFlag_1).toInt()
                    _tmpPtsdFlag_1 = _tmp_7 != 0
                    val _tmpPtsdNote_1: String?
                    if (_result_2.isNull(_columnIndexOfPtsdNote_1)) {
                        _tmpPtsdNote_1 = null
                    } else {
                        _tmpPtsdNote_1 = _result_2.getText(_columnIndexOfPtsdNote_1)
                    }
                    // The single entity becomes the branch result. Its fields are mapped argument
                    // for argument as in the list branch, so a change to the mapping has to be
                    // repeated here.
                    _result_3 = AnalysisEntity(
                        id = _tmpId_1,
                        dreamId = _tmpDreamId_1,
                        type = _tmpType_1,
                        interpretation = _tmpInterpretation_1,
                        symbols = _tmpSymbols_1,
                        themes = _tmpThemes_1,
                        emotions = _tmpEmotions_1,
                        recommendations = _tmpRecommendations_1,
                        insights = _tmpInsights_1,
                        coreInsight = _tmpCoreInsight_1,
                        createdAt = _tmpCreatedAt_1,
                        isSynced = _tmpIsSynced_1,
                        structuralType = _tmpStructuralType_1,
                        agencyScore = _tmpAgencyScore_1,
                        dreamEgoRole = _tmpDreamEgoRole_1,
                        dramaticExposition = _tmpDramaticExposition_1,
                        dramaticDevelopment = _tmpDramaticDevelopment_1,
                        dramaticCrisis = _tmpDramaticCrisis_1,
                        dramaticResolution = _tmpDramaticResolution_1,
                        coreEmotions = _tmpCoreEmotions_1,
                        hypotheses = _tmpHypotheses_1,
                        compensationNote = _tmpCompensationNote_1,
                        integrationQuestions = _tmpIntegrationQuestions_1,
                        creativeIntegration = _tmpCreativeIntegration_1,
                        atmospherePrimary = _tmpAtmospherePrimary_1,
                        atmospherePrimaryIntensity = _tmpAtmospherePrimaryIntensity_1,
                        atmosphereSecondary = _tmpAtmosphereSecondary_1,
                        atmosphereSecondaryIntensity = _tmpAtmosphereSecondaryIntensity_1,
                        lang = _tmpLang_1,
                        visionImageBase64 = _tmpVisionImageBase64_1,
                        visionVariant = _tmpVisionVariant_1,
                        visionPrompt = _tmpVisionPrompt_1,
                        visionSceneHistory = _tmpVisionSceneHistory_1,
                        visionEmotionHistory = _tmpVisionEmotionHistory_1,
                        visionSymbolHistory = _tmpVisionSymbolHistory_1,
                        visionSelectedIndex = _tmpVisionSelectedIndex_1,
                        visionLastRefinement = _tmpVisionLastRefinement_1,
                        visionLastRefinementAppliedAt = _tmpVisionLastRefinementAppliedAt_1,
                        visionMetadataV6 = _tmpVisionMetadataV6_1,
                        aetherTagsJson = _tmpAetherTagsJson_1,
                        emotionalEchoJson = _tmpEmotionalEchoJson_1,
                        symbolAlternatives = _tmpSymbolAlternatives_1,
                        evidencedHypotheses = _tmpEvidencedHypotheses_1,
                        methodologicalConfidence = _tmpMethodologicalConfidence_1,
                        linguisticMarkersJson = _tmpLinguisticMarkersJson_1,
                        nullHypothesesJson = _tmpNullHypothesesJson_1,
                        ptsdFlag = _tmpPtsdFlag_1,
                        ptsdNote = _tmpPtsdNote_1
                    )
                } else {
                    // No matching row: null tells the caller that the dream has no VISION
                    // analysis, which is a different outcome from the exception thrown on a bad
                    // createdAt.
                    _result_3 = null
                }
                // Either the entity or null becomes the branch value, and the finally block closes
                // the statement after it is computed.
                _result_3
            } finally {
                // Runs on both the found and not-found paths, and also when a read above throws.
                _result_2.close()
            }
        }
        else -> {
            // Looks up one analysis by its id column using key. LIMIT 1 stops after the first
            // match, so even if several rows shared an id only one would be returned.
            val _result = _connection.prepare("SELECT * FROM analyses WHERE id = ? LIMIT 1")
            try {
                var _argIndex = 1
                // Here key is bound against id rather than dreamId. The same key string is
                // therefore matched against a different column depending on mode, and a dream id
                // passed with this mode finds a row only if some analysis has that value as its
                // id.
                _result.bindText(_argIndex, key)
                // As in the other branches, indexes are resolved by name for this statement before
                // any row is read. A missing column throws here, inside the try, so the statement
                // is still closed.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_result, "id")
                val _columnIndexOfDreamId: Int = getColumnIndexOrThrow(_result, "dreamId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_result, "type")
                val _columnIndexOfInterpretation: Int = getColumnIndexOrThrow(_result,
                        "interpretation")
                val _columnIndexOfSymbols: Int = getColumnIndexOrThrow(_result, "symbols")
                val _columnIndexOfThemes: Int = getColumnIndexOrThrow(_result, "themes")
                val _columnIndexOfEmotions: Int = getColumnIndexOrThrow(_result, "emotions")
                val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_result,
                        "recommendations")
                val _columnIndexOfInsights: Int = getColumnIndexOrThrow(_result, "insights")
                val _columnIndexOfCoreInsight: Int = getColumnIndexOrThrow(_result, "coreInsight")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_result, "createdAt")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_result, "isSynced")
                val _columnIndexOfStructuralType: Int = getColumnIndexOrThrow(_result,
                        "structuralType")
                val _columnIndexOfAgencyScore: Int = getColumnIndexOrThrow(_result, "agencyScore")
                val _columnIndexOfDreamEgoRole: Int = getColumnIndexOrThrow(_result,
                        "dreamEgoRole")
                val _columnIndexOfDramaticExposition: Int = getColumnIndexOrThrow(_result,
                        "dramaticExposition")
                val _columnIndexOfDramaticDevelopment: Int = getColumnIndexOrThrow(_result,
                        "dramaticDevelopment")
                val _columnIndexOfDramaticCrisis: Int = getColumnIndexOrThrow(_result,
                        "dramaticCrisis")
                val _columnIndexOfDramaticResolution: Int = getColumnIndexOrThrow(_result,
                        "dramaticResolution")
                val _columnIndexOfCoreEmotions: Int = getColumnIndexOrThrow(_result, "coreEmotions")
                val _columnIndexOfHypotheses: Int = getColumnIndexOrThrow(_result, "hypotheses")
                val _columnIndexOfCompensationNote: Int = getColumnIndexOrThrow(_result,
                        "compensationNote")
                val _columnIndexOfIntegrationQuestions: Int = getColumnIndexOrThrow(_result,
                        "integrationQuestions")
                val _columnIndexOfCreativeIntegration: Int = getColumnIndexOrThrow(_result,
                        "creativeIntegration")
                val _columnIndexOfAtmospherePrimary: Int = getColumnIndexOrThrow(_result,
                        "atmospherePrimary")
                val _columnIndexOfAtmospherePrimaryIntensity: Int = getColumnIndexOrThrow(_result,
                        "atmospherePrimaryIntensity")
                val _columnIndexOfAtmosphereSecondary: Int = getColumnIndexOrThrow(_result,
                        "atmosphereSecondary")
                val _columnIndexOfAtmosphereSecondaryIntensity: Int =
                        getColumnIndexOrThrow(_result, "atmosphereSecondaryIntensity")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_result, "lang")
                val _columnIndexOfVisionImageBase64: Int = getColumnIndexOrThrow(_result,
                        "visionImageBase64")
                val _columnIndexOfVisionVariant: Int = getColumnIndexOrThrow(_result,
                        "visionVariant")
                val _columnIndexOfVisionPrompt: Int = getColumnIndexOrThrow(_result, "visionPrompt")
                val _columnIndexOfVisionSceneHistory: Int = getColumnIndexOrThrow(_result,
                        "visionSceneHistory")
                val _columnIndexOfVisionEmotionHistory: Int = getColumnIndexOrThrow(_result,
                        "visionEmotionHistory")
                val _columnIndexOfVisionSymbolHistory: Int = getColumnIndexOrThrow(_result,
                        "visionSymbolHistory")
                val _columnIndexOfVisionSelectedIndex: Int = getColumnIndexOrThrow(_result,
                        "visionSelectedIndex")
                val _columnIndexOfVisionLastRefinement: Int = getColumnIndexOrThrow(_result,
                        "visionLastRefinement")
                val _columnIndexOfVisionLastRefinementAppliedAt: Int =
                        getColumnIndexOrThrow(_result, "visionLastRefinementAppliedAt")
                val _columnIndexOfVisionMetadataV6: Int = getColumnIndexOrThrow(_result,
                        "visionMetadataV6")
                val _columnIndexOfAetherTagsJson: Int = getColumnIndexOrThrow(_result,
                        "aetherTagsJson")
                val _columnIndexOfEmotionalEchoJson: Int = getColumnIndexOrThrow(_result,
                        "emotionalEchoJson")
                val _columnIndexOfSymbolAlternatives: Int = getColumnIndexOrThrow(_result,
                        "symbolAlternatives")
                val _columnIndexOfEvidencedHypotheses: Int = getColumnIndexOrThrow(_result,
                        "evidencedHypotheses")
                val _columnIndexOfMethodologicalConfidence: Int = getColumnIndexOrThrow(_result,
                        "methodologicalConfidence")
                val _columnIndexOfLinguisticMarkersJson: Int = getColumnIndexOrThrow(_result,
                        "linguisticMarkersJson")
                val _columnIndexOfNullHypothesesJson: Int = getColumnIndexOrThrow(_result,
                        "nullHypothesesJson")
                val _columnIndexOfPtsdFlag: Int = getColumnIndexOrThrow(_result, "ptsdFlag")
                val _columnIndexOfPtsdNote: Int = getColumnIndexOrThrow(_result, "ptsdNote")
                // Assigned exactly once on either path of the following if. This lets it be a val
                // that the branch returns afterwards.
                val _result_1: AnalysisEntity?
                if (_result.step()) {
                    val _tmpId: String
                    _tmpId = _result.getText(_columnIndexOfId)
                    val _tmpDreamId: String
                    _tmpDreamId = _result.getText(_columnIndexOfDreamId)
                    val _tmpType: String
                    _tmpType = _result.getText(_columnIndexOfType)
                    val _tmpInterpretation: String
                    _tmpInterpretation = _result.getText(_columnIndexOfInterpretation)
                    val _tmpSymbols: String
                    _tmpSymbols = _result.getText(_columnIndexOfSymbols)
                    val _tmpThemes: String
                    _tmpThemes = _result.getText(_columnIndexOfThemes)
                    val _tmpEmotions: String
                    _tmpEmotions = _result.getText(_columnIndexOfEmotions)
                    val _tmpRecommendations: String
                    _tmpRecommendations = _result.getText(_columnIndexOfRecommendations)
                    val _tmpInsights: String?
                    if (_result.isNull(_columnIndexOfInsights)) {
                        _tmpInsights = null
                    } else {
                        _tmpInsights = _result.getText(_columnIndexOfInsights)
                    }
                    val _tmpCoreInsight: String?
                    if (_result.isNull(_columnIndexOfCoreInsight)) {
                        _tmpCoreInsight = null
                    } else {
                        _tmpCoreInsight = _result.getText(_columnIndexOfCoreInsight)
                    }
                    // Read as nullable text first so a SQL NULL reaches the converter as null
                    // instead of going through getText.
                    val _tmp: String?
                    if (_result.isNull(_columnIndexOfCreatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _result.getText(_columnIndexOfCreatedAt)
                    }
                    // The entity needs a non-null timestamp. Any null from the converter throws
                    // via error(), so a lookup that finds the row can still fail instead of
                    // returning it.
                    val _tmpCreatedAt: LocalDateTime = dao.__converters.toLocalDateTime(_tmp)
                        ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpIsSynced: Boolean
                    val _tmp_1: Int
                    // 0 maps to false and any nonzero integer to true. No isNull check is made
                    // before getLong.
                    _tmp_1 = _result.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_1 != 0
                    val _tmpStructuralType: String?
                    if (_result.isNull(_columnIndexOfStructuralType)) {
                        _tmpStructuralType = null
                    } else {
                        _tmpStructuralType = _result.getText(_columnIndexOfStructuralType)
                    }
                    val _tmpAgencyScore: Int?
                    if (_result.isNull(_columnIndexOfAgencyScore)) {
                        _tmpAgencyScore = null
                    } else {
                        // NULL stays null; otherwise the 64-bit value is narrowed with toInt(),
                        // which keeps only its low 32 bits.
                        _tmpAgencyScore = _result.getLong(_columnIndexOfAgencyScore).toInt()
                    }
                    val _tmpDreamEgoRole: String?
                    if (_result.isNull(_columnIndexOfDreamEgoRole)) {
                        _tmpDreamEgoRole = null
                    } else {
                        _tmpDreamEgoRole = _result.getText(_columnIndexOfDreamEgoRole)
                    }
                    val _tmpDramaticExposition: String?
                    if (_result.isNull(_columnIndexOfDramaticExposition)) {
                        _tmpDramaticExposition = null
                    } else {
                        _tmpDramaticExposition = _result.getText(_columnIndexOfDramaticExposition)
                    }
                    val _tmpDramaticDevelopment: String?
                    if (_result.isNull(_columnIndexOfDramaticDevelopment)) {
                        _tmpDramaticDevelopment = null
                    } else {
                        _tmpDramaticDevelopment =
                            _result.getText(_columnIndexOfDramaticDevelopment)
                    }
                    val _tmpDramaticCrisis: String?
                    if (_result.isNull(_columnIndexOfDramaticCrisis)) {
                        _tmpDramaticCrisis = null
                    } else {
                        _tmpDramaticCrisis = _result.getText(_columnIndexOfDramaticCrisis)
                    }
                    val _tmpDramaticResolution: String?
                    if (_result.isNull(_columnIndexOfDramaticResolution)) {
                        _tmpDramaticResolution = null
                    } else {
                        _tmpDramaticResolution =
                            _result.getText(_columnIndexOfDramaticResolution)
                    }
                    val _tmpCoreEmotions: String?
                    if (_result.isNull(_columnIndexOfCoreEmotions)) {
                        _tmpCoreEmotions = null
                    } else {
                        _tmpCoreEmotions = _result.getText(_columnIndexOfCoreEmotions)
                    }
                    val _tmpHypotheses: String?
                    if (_result.isNull(_columnIndexOfHypotheses)) {
                        _tmpHypotheses = null
                    } else {
                        _tmpHypotheses = _result.getText(_columnIndexOfHypotheses)
                    }
                    val _tmpCompensationNote: String?
                    if (_result.isNull(_columnIndexOfCompensationNote)) {
                        _tmpCompensationNote = null
                    } else {
                        _tmpCompensationNote = _result.getText(_columnIndexOfCompensationNote)
                    }
                    val _tmpIntegrationQuestions: String?
                    if (_result.isNull(_columnIndexOfIntegrationQuestions)) {
                        _tmpIntegrationQuestions = null
                    } else {
                        _tmpIntegrationQuestions =
                            _result.getText(_columnIndexOfIntegrationQuestions)
                    }
                    val _tmpCreativeIntegration: String?
                    if (_result.isNull(_columnIndexOfCreativeIntegration)) {
                        _tmpCreativeIntegration = null
                    } else {
                        _tmpCreativeIntegration = _result.getText(_columnIndexOfCreativeIntegration)
                    }
                    val _tmpAtmospherePrimary: String?
                    if (_result.isNull(_columnIndexOfAtmospherePrimary)) {
                        _tmpAtmospherePrimary = null
                    } else {
                        _tmpAtmospherePrimary = _result.getText(_columnIndexOfAtmospherePrimary)
                    }
                    val _tmpAtmospherePrimaryIntensity: Int?
                    if (_result.isNull(_columnIndexOfAtmospherePrimaryIntensity)) {
                        _tmpAtmospherePrimaryIntensity = null
                    } else {
                        // The primary intensity is null when the column is NULL and otherwise
                        // narrowed from Long to Int, the same as agencyScore.
                        _tmpAtmospherePrimaryIntensity =
                            _result.getLong(_columnIndexOfAtmospherePrimaryIntensity).toInt()
                    }
                    val _tmpAtmosphereSecondary: String?
                    if (_result.isNull(_columnIndexOfAtmosphereSecondary)) {
                        _tmpAtmosphereSecondary = null
                    } else {
                        _tmpAtmosphereSecondary = _result.getText(_columnIndexOfAtmosphereSecondary)
                    }
                    val _tmpAtmosphereSecondaryIntensity: Int?
                    if (_result.isNull(_columnIndexOfAtmosphereSecondaryIntensity)) {
                        _tmpAtmosphereSecondaryIntensity = null
                    } else {
                        _tmpAtmosphereSecondaryIntensity =
                            _result.getLong(_columnIndexOfAtmosphereSecondaryIntensity).toInt()
                    }
                    val _tmpLang: String
                    // lang has no null check because its local and the entity field it fills are
                    // non-null.
                    _tmpLang = _result.getText(_columnIndexOfLang)
                    val _tmpVisionImageBase64: String?
                    if (_result.isNull(_columnIndexOfVisionImageBase64)) {
                        _tmpVisionImageBase64 = null
                    } else {
                        _tmpVisionImageBase64 = _result.getText(_columnIndexOfVisionImageBase64)
                    }
                    val _tmpVisionVariant: String?
                    if (_result.isNull(_columnIndexOfVisionVariant)) {
                        _tmpVisionVariant = null
                    } else {
                        _tmpVisionVariant = _result.getText(_columnIndexOfVisionVariant)
                    }
                    val _tmpVisionPrompt: String?
                    if (_result.isNull(_columnIndexOfVisionPrompt)) {
                        _tmpVisionPrompt = null
                    } else {
                        _tmpVisionPrompt = _result.getText(_columnIndexOfVisionPrompt)
                    }
                    val _tmpVisionSceneHistory: String?
                    if (_result.isNull(_columnIndexOfVisionSceneHistory)) {
                        _tmpVisionSceneHistory = null
                    } else {
                        _tmpVisionSceneHistory = _result.getText(_columnIndexOfVisionSceneHistory)
                    }
                    val _tmpVisionEmotionHistory: String?
                    if (_result.isNull(_columnIndexOfVisionEmotionHistory)) {
                        _tmpVisionEmotionHistory = null
                    } else {
                        _tmpVisionEmotionHistory = _result.getText(_columnIndexOfVisionEmotionHistory)
                    }
                    val _tmpVisionSymbolHistory: String?
                    if (_result.isNull(_columnIndexOfVisionSymbolHistory)) {
                        _tmpVisionSymbolHistory = null
                    } else {
                        _tmpVisionSymbolHistory = _result.getText(_columnIndexOfVisionSymbolHistory)
                    }
                    val _tmpVisionSelectedIndex: String?
                    if (_result.isNull(_columnIndexOfVisionSelectedIndex)) {
                        _tmpVisionSelectedIndex = null
                    } else {
                        _tmpVisionSelectedIndex = _result.getText(_columnIndexOfVisionSelectedIndex)
                    }
                    val _tmpVisionLastRefinement: String?
                    if (_result.isNull(_columnIndexOfVisionLastRefinement)) {
                        _tmpVisionLastRefinement = null
                    } else {
                        _tmpVisionLastRefinement =
                            _result.getText(_columnIndexOfVisionLastRefinement)
                    }
                    val _tmp_2: String?
                    if (_result.isNull(_columnIndexOfVisionLastRefinementAppliedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _result.getText(_columnIndexOfVisionLastRefinementAppliedAt)
                    }
                    // The converter result is stored as nullable with no error() check, so a null
                    // here leaves the field null rather than failing the lookup.
                    val _tmpVisionLastRefinementAppliedAt: LocalDateTime? = dao.__converters.toLocalDateTime(_tmp_2)
                    val _tmpVisionMetadataV6: String?
                    if (_result.isNull(_columnIndexOfVisionMetadataV6)) {
                        _tmpVisionMetadataV6 = null
                    } else {
                        _tmpVisionMetadataV6 = _result.getText(_columnIndexOfVisionMetadataV6)
                    }
                    val _tmpAetherTagsJson: String?
                    if (_result.isNull(_columnIndexOfAetherTagsJson)) {
                        _tmpAetherTagsJson = null
                    } else {
                        _tmpAetherTagsJson = _result.getText(_columnIndexOfAetherTagsJson)
                    }
                    val _tmpEmotionalEchoJson: String?
                    if (_result.isNull(_columnIndexOfEmotionalEchoJson)) {
                        _tmpEmotionalEchoJson = null
                    } else {
                        _tmpEmotionalEchoJson = _result.getText(_columnIndexOfEmotionalEchoJson)
                    }
                    val _tmpSymbolAlternatives: String?
                    if (_result.isNull(_columnIndexOfSymbolAlternatives)) {
                        _tmpSymbolAlternatives = null
                    } else {
                        _tmpSymbolAlternatives = _result.getText(_columnIndexOfSymbolAlternatives)
                    }
                    val _tmpEvidencedHypotheses: String?
                    if (_result.isNull(_columnIndexOfEvidencedHypotheses)) {
                        _tmpEvidencedHypotheses = null
                    } else {
                        _tmpEvidencedHypotheses = _result.getText(_columnIndexOfEvidencedHypotheses)
                    }
                    val _tmpMethodologicalConfidence: String?
                    if (_result.isNull(_columnIndexOfMethodologicalConfidence)) {
                        _tmpMethodologicalConfidence = null
                    } else {
                        _tmpMethodologicalConfidence =
                            _result.getText(_columnIndexOfMethodologicalConfidence)
                    }
                    val _tmpLinguisticMarkersJson: String?
                    if (_result.isNull(_columnIndexOfLinguisticMarkersJson)) {
                        _tmpLinguisticMarkersJson = null
                    } else {
                        _tmpLinguisticMarkersJson = _result.getText(_columnIndexOfLinguisticMarkersJson)
                    }
                    val _tmpNullHypothesesJson: String?
                    if (_result.isNull(_columnIndexOfNullHypothesesJson)) {
                        _tmpNullHypothesesJson = null
                    } else {
                        _tmpNullHypothesesJson = _result.getText(_columnIndexOfNullHypothesesJson)
                    }
                    val _tmpPtsdFlag: Boolean
                    val _tmp_3: Int
                    // Same zero test as isSynced: a stored 0 gives false, and 1 or any other
                    // nonzero value gives true.
                    _tmp_3 = _result.getLong(_columnIndexOfPtsdFlag).toInt()
                    _tmpPtsdFlag = _tmp_3 != 0
                    val _tmpPtsdNote: String?
                    if (_result.isNull(_columnIndexOfPtsdNote)) {
                        _tmpPtsdNote = null
                    } else {
                        _tmpPtsdNote = _result.getText(_columnIndexOfPtsdNote)
                    }
                    // The mapping is identical to the other two branches. Each field is passed by
                    // name from the local read for it above.
                    _result_1 = AnalysisEntity(
                        id = _tmpId,
                        dreamId = _tmpDreamId,
                        type = _tmpType,
                        interpretation = _tmpInterpretation,
                        symbols = _tmpSymbols,
                        themes = _tmpThemes,
                        emotions = _tmpEmotions,
                        recommendations = _tmpRecommendations,
                        insights = _tmpInsights,
                        coreInsight = _tmpCoreInsight,
                        createdAt = _tmpCreatedAt,
                        isSynced = _tmpIsSynced,
                        structuralType = _tmpStructuralType,
                        agencyScore = _tmpAgencyScore,
                        dreamEgoRole = _tmpDreamEgoRole,
                        dramaticExposition = _tmpDramaticExposition,
                        dramaticDevelopment = _tmpDramaticDevelopment,
                        dramaticCrisis = _tmpDramaticCrisis,
                        dramaticResolution = _tmpDramaticResolution,
                        coreEmotions = _tmpCoreEmotions,
                        hypotheses = _tmpHypotheses,
                        compensationNote = _tmpCompensationNote,
                        integrationQuestions = _tmpIntegrationQuestions,
                        creativeIntegration = _tmpCreativeIntegration,
                        atmospherePrimary = _tmpAtmospherePrimary,
                        atmospherePrimaryIntensity = _tmpAtmospherePrimaryIntensity,
                        atmosphereSecondary = _tmpAtmosphereSecondary,
                        atmosphereSecondaryIntensity = _tmpAtmosphereSecondaryIntensity,
                        lang = _tmpLang,
                        visionImageBase64 = _tmpVisionImageBase64,
                        visionVariant = _tmpVisionVariant,
                        visionPrompt = _tmpVisionPrompt,
                        visionSceneHistory = _tmpVisionSceneHistory,
                        visionEmotionHistory = _tmpVisionEmotionHistory,
                        visionSymbolHistory = _tmpVisionSymbolHistory,
                        visionSelectedIndex = _tmpVisionSelectedIndex,
                        visionLastRefinement = _tmpVisionLastRefinement,
                        visionLastRefinementAppliedAt = _tmpVisionLastRefinementAppliedAt,
                        visionMetadataV6 = _tmpVisionMetadataV6,
                        aetherTagsJson = _tmpAetherTagsJson,
                        emotionalEchoJson = _tmpEmotionalEchoJson,
                        symbolAlternatives = _tmpSymbolAlternatives,
                        evidencedHypotheses = _tmpEvidencedHypotheses,
                        methodologicalConfidence = _tmpMethodologicalConfidence,
                        linguisticMarkersJson = _tmpLinguisticMarkersJson,
                        nullHypothesesJson = _tmpNullHypothesesJson,
                        ptsdFlag = _tmpPtsdFlag,
                        ptsdNote = _tmpPtsdNote
                    )
                } else {
                    // No row with this id: the branch returns null rather than throwing.
                    _result_1 = null
                }
                // Either the entity or null becomes the value of this branch and of invoke.
                _result_1
            } finally {
                // Releases the statement on every exit from this branch, normal or exceptional.
                _result.close()
            }
        }
    }
}
