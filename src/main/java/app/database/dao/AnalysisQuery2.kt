/*
 * Maps rows of the analyses table into AnalysisEntity objects through one invoke entry point that
 * receives an open SQLite connection. The kind value fixed at construction picks one of three
 * SELECT statements. Each branch prepares its own statement and resolves all 48 column positions
 * by name once. It then steps through the rows, converting each column to the Kotlin type the
 * entity constructor expects. Timestamps go through the owning DAO's converters, integer flags
 * become booleans by comparing with zero, and nullable columns are checked with isNull before
 * being read. Each branch returns a fresh list and closes its statement in a finally block,
 * whether reading succeeds or throws.
 */
package app.database.dao

import app.database.util.CursorUtil.columnIndexOf
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import com.galveren.app.core.database.entity.AnalysisEntity
import java.time.LocalDateTime

/**
 * Reads analysis rows from the given connection. [kind] selects the query:
 * 0 = all rows, 1 = rows with a vision image, anything else = unsynced rows.
 */
class AnalysisQuery2(
    val owner: AnalysisDaoImpl,
    val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * Runs the query chosen by kind against p1, which must be the connection to read from; the cast
   * fails for null or any other type. The return type is Any? only because of the Function1
   * signature. Every branch actually returns a MutableList<AnalysisEntity>, so callers cast the
   * result back to that type before use.
   */
  override fun invoke(p1: Any?): Any? {
    // Only 0 and 1 are matched exactly; every other value, for example 2 or -1, falls through to
    // the unsynced-rows query rather than failing.
    when (kind) {
      0 -> {
        // The connection is only borrowed: this code prepares and closes its own statement on it
        // but never closes the connection itself, so the caller keeps ownership and must keep it
        // open for the whole call.
        val _connection: SqliteConnection = p1 as SqliteConnection
        // Newest first. SQLite orders by the stored createdAt values, not by parsed dates, so for
        // text values the order matches date order only when all rows share one sortable format.
        val _stmt: SqliteStatement = _connection.prepare("SELECT * FROM analyses ORDER BY createdAt DESC")
        // Everything up to the return sits inside try, so the finally block below closes the
        // statement even when a column lookup, a step, or the createdAt check throws.
        try {
          // Column positions are looked up by name once per call, before any row is read. The
          // per-row reads below then use plain indexes and do not depend on the column order the
          // table has under SELECT *. These 48 lookups must stay in step with the 48 arguments
          // passed to AnalysisEntity at the end of the loop.
          val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
          val _columnIndexOfDreamId: Int = columnIndexOf(_stmt, "dreamId")
          val _columnIndexOfType: Int = columnIndexOf(_stmt, "type")
          val _columnIndexOfInterpretation: Int = columnIndexOf(_stmt, "interpretation")
          val _columnIndexOfSymbols: Int = columnIndexOf(_stmt, "symbols")
          val _columnIndexOfThemes: Int = columnIndexOf(_stmt, "themes")
          val _columnIndexOfEmotions: Int = columnIndexOf(_stmt, "emotions")
          val _columnIndexOfRecommendations: Int = columnIndexOf(_stmt, "recommendations")
          val _columnIndexOfInsights: Int = columnIndexOf(_stmt, "insights")
          val _columnIndexOfCoreInsight: Int = columnIndexOf(_stmt, "coreInsight")
          val _columnIndexOfCreatedAt: Int = columnIndexOf(_stmt, "createdAt")
          val _columnIndexOfIsSynced: Int = columnIndexOf(_stmt, "isSynced")
          val _columnIndexOfStructuralType: Int = columnIndexOf(_stmt, "structuralType")
          val _columnIndexOfAgencyScore: Int = columnIndexOf(_stmt, "agencyScore")
          val _columnIndexOfDreamEgoRole: Int = columnIndexOf(_stmt, "dreamEgoRole")
          val _columnIndexOfDramaticExposition: Int = columnIndexOf(_stmt, "dramaticExposition")
          val _columnIndexOfDramaticDevelopment: Int = columnIndexOf(_stmt, "dramaticDevelopment")
          val _columnIndexOfDramaticCrisis: Int = columnIndexOf(_stmt, "dramaticCrisis")
          val _columnIndexOfDramaticResolution: Int = columnIndexOf(_stmt, "dramaticResolution")
          val _columnIndexOfCoreEmotions: Int = columnIndexOf(_stmt, "coreEmotions")
          val _columnIndexOfHypotheses: Int = columnIndexOf(_stmt, "hypotheses")
          val _columnIndexOfCompensationNote: Int = columnIndexOf(_stmt, "compensationNote")
          val _columnIndexOfIntegrationQuestions: Int = columnIndexOf(_stmt, "integrationQuestions")
          val _columnIndexOfCreativeIntegration: Int = columnIndexOf(_stmt, "creativeIntegration")
          val _columnIndexOfAtmospherePrimary: Int = columnIndexOf(_stmt, "atmospherePrimary")
          val _columnIndexOfAtmospherePrimaryIntensity: Int = columnIndexOf(_stmt, "atmospherePrimaryIntensity")
          val _columnIndexOfAtmosphereSecondary: Int = columnIndexOf(_stmt, "atmosphereSecondary")
          val _columnIndexOfAtmosphereSecondaryIntensity: Int = columnIndexOf(_stmt, "atmosphereSecondaryIntensity")
          val _columnIndexOfLang: Int = columnIndexOf(_stmt, "lang")
          val _columnIndexOfVisionImageBase64: Int = columnIndexOf(_stmt, "visionImageBase64")
          val _columnIndexOfVisionVariant: Int = columnIndexOf(_stmt, "visionVariant")
          val _columnIndexOfVisionPrompt: Int = columnIndexOf(_stmt, "visionPrompt")
          val _columnIndexOfVisionSceneHistory: Int = columnIndexOf(_stmt, "visionSceneHistory")
          val _columnIndexOfVisionEmotionHistory: Int = columnIndexOf(_stmt, "visionEmotionHistory")
          val _columnIndexOfVisionSymbolHistory: Int = columnIndexOf(_stmt, "visionSymbolHistory")
          val _columnIndexOfVisionSelectedIndex: Int = columnIndexOf(_stmt, "visionSelectedIndex")
          val _columnIndexOfVisionLastRefinement: Int = columnIndexOf(_stmt, "visionLastRefinement")
          val _columnIndexOfVisionLastRefinementAppliedAt: Int = columnIndexOf(_stmt, "visionLastRefinementAppliedAt")
          val _columnIndexOfVisionMetadataV6: Int = columnIndexOf(_stmt, "visionMetadataV6")
          val _columnIndexOfAetherTagsJson: Int = columnIndexOf(_stmt, "aetherTagsJson")
          val _columnIndexOfEmotionalEchoJson: Int = columnIndexOf(_stmt, "emotionalEchoJson")
          val _columnIndexOfSymbolAlternatives: Int = columnIndexOf(_stmt, "symbolAlternatives")
          val _columnIndexOfEvidencedHypotheses: Int = columnIndexOf(_stmt, "evidencedHypotheses")
          val _columnIndexOfMethodologicalConfidence: Int = columnIndexOf(_stmt, "methodologicalConfidence")
          val _columnIndexOfLinguisticMarkersJson: Int = columnIndexOf(_stmt, "linguisticMarkersJson")
          val _columnIndexOfNullHypothesesJson: Int = columnIndexOf(_stmt, "nullHypothesesJson")
          val _columnIndexOfPtsdFlag: Int = columnIndexOf(_stmt, "ptsdFlag")
          val _columnIndexOfPtsdNote: Int = columnIndexOf(_stmt, "ptsdNote")
          // Starts empty and is only appended to, so a query that matches no rows returns an empty
          // list rather than null.
          val _result: MutableList<AnalysisEntity> = mutableListOf<AnalysisEntity>()
          // step() moves to the next result row and returns false once the rows are used up. Every
          // read inside the loop refers to the row the last step() landed on, so reads must not be
          // moved outside it.
          while (_stmt.step()) {
            val _item: AnalysisEntity
            // The first eight text columns, id through recommendations, are read with no isNull
            // check into non-null String locals, so this mapping treats those columns as never
            // holding NULL.
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpDreamId: String
            _tmpDreamId = _stmt.getText(_columnIndexOfDreamId)
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpInterpretation: String
            _tmpInterpretation = _stmt.getText(_columnIndexOfInterpretation)
            val _tmpSymbols: String
            _tmpSymbols = _stmt.getText(_columnIndexOfSymbols)
            val _tmpThemes: String
            _tmpThemes = _stmt.getText(_columnIndexOfThemes)
            val _tmpEmotions: String
            _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
            val _tmpRecommendations: String
            _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
            // Nullable text columns all follow one pattern: test isNull first and only call
            // getText when a value is present, so a NULL in the row becomes a Kotlin null on the
            // entity.
            val _tmpInsights: String?
            if (_stmt.isNull(_columnIndexOfInsights)) {
              _tmpInsights = null
            } else {
              _tmpInsights = _stmt.getText(_columnIndexOfInsights)
            }
            val _tmpCoreInsight: String?
            if (_stmt.isNull(_columnIndexOfCoreInsight)) {
              _tmpCoreInsight = null
            } else {
              _tmpCoreInsight = _stmt.getText(_columnIndexOfCoreInsight)
            }
            // createdAt is required on the entity. The raw text, or null when the column is NULL,
            // is handed to the owner's converters, and the check below turns any null result into
            // an exception.
            val _tmpCreatedAt: LocalDateTime
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfCreatedAt)
            }
            // The converter lives on the owning DAO, so every branch and every row shares the same
            // text-to-date conversion rules.
            val _tmp_1: LocalDateTime? = owner.converters.toLocalDateTime(_tmp)
            // error() throws IllegalStateException, which ends the whole call on the first bad
            // row. The rows already collected are discarded, and the finally block still closes
            // the statement.
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_1
            }
            // Boolean flags are stored as integers: the value is read as a Long, narrowed to Int
            // and compared with zero.
            val _tmpIsSynced: Boolean
            val _tmp_2: Int
            // For example a stored 1 gives true and 0 gives false. toInt keeps only the low 32
            // bits, so a stored 4294967296 would narrow to 0 and read as false.
            _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
            _tmpIsSynced = _tmp_2 != 0
            val _tmpStructuralType: String?
            if (_stmt.isNull(_columnIndexOfStructuralType)) {
              _tmpStructuralType = null
            } else {
              _tmpStructuralType = _stmt.getText(_columnIndexOfStructuralType)
            }
            // Integer columns that may be NULL are checked first, then read with getLong and
            // narrowed with toInt, so a NULL score becomes a Kotlin null rather than 0.
            val _tmpAgencyScore: Int?
            if (_stmt.isNull(_columnIndexOfAgencyScore)) {
              _tmpAgencyScore = null
            } else {
              // Narrowing keeps the low 32 bits: a stored 75 stays 75, while a value beyond the
              // Int range would wrap.
              _tmpAgencyScore = _stmt.getLong(_columnIndexOfAgencyScore).toInt()
            }
            val _tmpDreamEgoRole: String?
            if (_stmt.isNull(_columnIndexOfDreamEgoRole)) {
              _tmpDreamEgoRole = null
            } else {
              _tmpDreamEgoRole = _stmt.getText(_columnIndexOfDreamEgoRole)
            }
            // The four dramatic columns, exposition through resolution, are each independent
            // nullable text, so any subset of them may be null on one entity.
            val _tmpDramaticExposition: String?
            if (_stmt.isNull(_columnIndexOfDramaticExposition)) {
              _tmpDramaticExposition = null
            } else {
              _tmpDramaticExposition = _stmt.getText(_columnIndexOfDramaticExposition)
            }
            val _tmpDramaticDevelopment: String?
            if (_stmt.isNull(_columnIndexOfDramaticDevelopment)) {
              _tmpDramaticDevelopment = null
            } else {
              _tmpDramaticDevelopment = _stmt.getText(_columnIndexOfDramaticDevelopment)
            }
            val _tmpDramaticCrisis: String?
            if (_stmt.isNull(_columnIndexOfDramaticCrisis)) {
              _tmpDramaticCrisis = null
            } else {
              _tmpDramaticCrisis = _stmt.getText(_columnIndexOfDramaticCrisis)
            }
            val _tmpDramaticResolution: String?
            if (_stmt.isNull(_columnIndexOfDramaticResolution)) {
              _tmpDramaticResolution = null
            } else {
              _tmpDramaticResolution = _stmt.getText(_columnIndexOfDramaticResolution)
            }
            val _tmpCoreEmotions: String?
            if (_stmt.isNull(_columnIndexOfCoreEmotions)) {
              _tmpCoreEmotions = null
            } else {
              _tmpCoreEmotions = _stmt.getText(_columnIndexOfCoreEmotions)
            }
            val _tmpHypotheses: String?
            if (_stmt.isNull(_columnIndexOfHypotheses)) {
              _tmpHypotheses = null
            } else {
              _tmpHypotheses = _stmt.getText(_columnIndexOfHypotheses)
            }
            val _tmpCompensationNote: String?
            if (_stmt.isNull(_columnIndexOfCompensationNote)) {
              _tmpCompensationNote = null
            } else {
              _tmpCompensationNote = _stmt.getText(_columnIndexOfCompensationNote)
            }
            val _tmpIntegrationQuestions: String?
            if (_stmt.isNull(_columnIndexOfIntegrationQuestions)) {
              _tmpIntegrationQuestions = null
            } else {
              _tmpIntegrationQuestions = _stmt.getText(_columnIndexOfIntegrationQuestions)
            }
            val _tmpCreativeIntegration: String?
            if (_stmt.isNull(_columnIndexOfCreativeIntegration)) {
              _tmpCreativeIntegration = null
            } else {
              _tmpCreativeIntegration = _stmt.getText(_columnIndexOfCreativeIntegration)
            }
            val _tmpAtmospherePrimary: String?
            if (_stmt.isNull(_columnIndexOfAtmospherePrimary)) {
              _tmpAtmospherePrimary = null
            } else {
              _tmpAtmospherePrimary = _stmt.getText(_columnIndexOfAtmospherePrimary)
            }
            // Same nullable-integer pattern as agencyScore; a stored 3 becomes the Int 3, and a
            // NULL becomes null rather than zero.
            val _tmpAtmospherePrimaryIntensity: Int?
            if (_stmt.isNull(_columnIndexOfAtmospherePrimaryIntensity)) {
              _tmpAtmospherePrimaryIntensity = null
            } else {
              _tmpAtmospherePrimaryIntensity = _stmt.getLong(_columnIndexOfAtmospherePrimaryIntensity).toInt()
            }
            val _tmpAtmosphereSecondary: String?
            if (_stmt.isNull(_columnIndexOfAtmosphereSecondary)) {
              _tmpAtmosphereSecondary = null
            } else {
              _tmpAtmosphereSecondary = _stmt.getText(_columnIndexOfAtmosphereSecondary)
            }
            val _tmpAtmosphereSecondaryIntensity: Int?
            if (_stmt.isNull(_columnIndexOfAtmosphereSecondaryIntensity)) {
              _tmpAtmosphereSecondaryIntensity = null
            } else {
              _tmpAtmosphereSecondaryIntensity = _stmt.getLong(_columnIndexOfAtmosphereSecondaryIntensity).toInt()
            }
            // lang is another required column read straight into a non-null String, unlike the
            // nullable text fields around it.
            val _tmpLang: String
            _tmpLang = _stmt.getText(_columnIndexOfLang)
            // Every vision column from here through visionMetadataV6 is nullable, so a row may
            // carry none, some or all of them.
            val _tmpVisionImageBase64: String?
            if (_stmt.isNull(_columnIndexOfVisionImageBase64)) {
              _tmpVisionImageBase64 = null
            } else {
              _tmpVisionImageBase64 = _stmt.getText(_columnIndexOfVisionImageBase64)
            }
            val _tmpVisionVariant: String?
            if (_stmt.isNull(_columnIndexOfVisionVariant)) {
              _tmpVisionVariant = null
            } else {
              _tmpVisionVariant = _stmt.getText(_columnIndexOfVisionVariant)
            }
            val _tmpVisionPrompt: String?
            if (_stmt.isNull(_columnIndexOfVisionPrompt)) {
              _tmpVisionPrompt = null
            } else {
              _tmpVisionPrompt = _stmt.getText(_columnIndexOfVisionPrompt)
            }
            val _tmpVisionSceneHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionSceneHistory)) {
              _tmpVisionSceneHistory = null
            } else {
              _tmpVisionSceneHistory = _stmt.getText(_columnIndexOfVisionSceneHistory)
            }
            val _tmpVisionEmotionHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionEmotionHistory)) {
              _tmpVisionEmotionHistory = null
            } else {
              _tmpVisionEmotionHistory = _stmt.getText(_columnIndexOfVisionEmotionHistory)
            }
            val _tmpVisionSymbolHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionSymbolHistory)) {
              _tmpVisionSymbolHistory = null
            } else {
              _tmpVisionSymbolHistory = _stmt.getText(_columnIndexOfVisionSymbolHistory)
            }
            // visionSelectedIndex is read as text, not as a number, so the entity receives
            // whatever string form is stored.
            val _tmpVisionSelectedIndex: String?
            if (_stmt.isNull(_columnIndexOfVisionSelectedIndex)) {
              _tmpVisionSelectedIndex = null
            } else {
              _tmpVisionSelectedIndex = _stmt.getText(_columnIndexOfVisionSelectedIndex)
            }
            val _tmpVisionLastRefinement: String?
            if (_stmt.isNull(_columnIndexOfVisionLastRefinement)) {
              _tmpVisionLastRefinement = null
            } else {
              _tmpVisionLastRefinement = _stmt.getText(_columnIndexOfVisionLastRefinement)
            }
            // This timestamp is optional: the converter's result is passed on as is, so a null
            // here yields a null field instead of the error raised for createdAt.
            val _tmpVisionLastRefinementAppliedAt: LocalDateTime?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfVisionLastRefinementAppliedAt)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfVisionLastRefinementAppliedAt)
            }
            // Because there is no non-null check, a text value the converter cannot map to a date
            // also ends up as null here, whereas the same value in createdAt would end the call.
            _tmpVisionLastRefinementAppliedAt = owner.converters.toLocalDateTime(_tmp_3)
            val _tmpVisionMetadataV6: String?
            if (_stmt.isNull(_columnIndexOfVisionMetadataV6)) {
              _tmpVisionMetadataV6 = null
            } else {
              _tmpVisionMetadataV6 = _stmt.getText(_columnIndexOfVisionMetadataV6)
            }
            // Columns whose names end in Json are read as raw text. No parsing happens in this
            // mapping, so their content reaches the entity unchanged.
            val _tmpAetherTagsJson: String?
            if (_stmt.isNull(_columnIndexOfAetherTagsJson)) {
              _tmpAetherTagsJson = null
            } else {
              _tmpAetherTagsJson = _stmt.getText(_columnIndexOfAetherTagsJson)
            }
            val _tmpEmotionalEchoJson: String?
            if (_stmt.isNull(_columnIndexOfEmotionalEchoJson)) {
              _tmpEmotionalEchoJson = null
            } else {
              _tmpEmotionalEchoJson = _stmt.getText(_columnIndexOfEmotionalEchoJson)
            }
            val _tmpSymbolAlternatives: String?
            if (_stmt.isNull(_columnIndexOfSymbolAlternatives)) {
              _tmpSymbolAlternatives = null
            } else {
              _tmpSymbolAlternatives = _stmt.getText(_columnIndexOfSymbolAlternatives)
            }
            val _tmpEvidencedHypotheses: String?
            if (_stmt.isNull(_columnIndexOfEvidencedHypotheses)) {
              _tmpEvidencedHypotheses = null
            } else {
              _tmpEvidencedHypotheses = _stmt.getText(_columnIndexOfEvidencedHypotheses)
            }
            val _tmpMethodologicalConfidence: String?
            if (_stmt.isNull(_columnIndexOfMethodologicalConfidence)) {
              _tmpMethodologicalConfidence = null
            } else {
              _tmpMethodologicalConfidence = _stmt.getText(_columnIndexOfMethodologicalConfidence)
            }
            val _tmpLinguisticMarkersJson: String?
            if (_stmt.isNull(_columnIndexOfLinguisticMarkersJson)) {
              _tmpLinguisticMarkersJson = null
            } else {
              _tmpLinguisticMarkersJson = _stmt.getText(_columnIndexOfLinguisticMarkersJson)
            }
            val _tmpNullHypothesesJson: String?
            if (_stmt.isNull(_columnIndexOfNullHypothesesJson)) {
              _tmpNullHypothesesJson = null
            } else {
              _tmpNullHypothesesJson = _stmt.getText(_columnIndexOfNullHypothesesJson)
            }
            // ptsdFlag uses the same zero test as isSynced with no isNull check, so the mapping
            // reads the column as always holding an integer.
            val _tmpPtsdFlag: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfPtsdFlag).toInt()
            _tmpPtsdFlag = _tmp_4 != 0
            val _tmpPtsdNote: String?
            if (_stmt.isNull(_columnIndexOfPtsdNote)) {
              _tmpPtsdNote = null
            } else {
              _tmpPtsdNote = _stmt.getText(_columnIndexOfPtsdNote)
            }
            // Arguments are positional and must appear in exactly the order of AnalysisEntity's
            // constructor parameters. Many neighbours share a type, such as the runs of nullable
            // Strings, so a swapped pair would still compile but store each value in the wrong
            // field.
            _item = AnalysisEntity(_tmpId,_tmpDreamId,_tmpType,_tmpInterpretation,_tmpSymbols,_tmpThemes,_tmpEmotions,_tmpRecommendations,_tmpInsights,_tmpCoreInsight,_tmpCreatedAt,_tmpIsSynced,_tmpStructuralType,_tmpAgencyScore,_tmpDreamEgoRole,_tmpDramaticExposition,_tmpDramaticDevelopment,_tmpDramaticCrisis,_tmpDramaticResolution,_tmpCoreEmotions,_tmpHypotheses,_tmpCompensationNote,_tmpIntegrationQuestions,_tmpCreativeIntegration,_tmpAtmospherePrimary,_tmpAtmospherePrimaryIntensity,_tmpAtmosphereSecondary,_tmpAtmosphereSecondaryIntensity,_tmpLang,_tmpVisionImageBase64,_tmpVisionVariant,_tmpVisionPrompt,_tmpVisionSceneHistory,_tmpVisionEmotionHistory,_tmpVisionSymbolHistory,_tmpVisionSelectedIndex,_tmpVisionLastRefinement,_tmpVisionLastRefinementAppliedAt,_tmpVisionMetadataV6,_tmpAetherTagsJson,_tmpEmotionalEchoJson,_tmpSymbolAlternatives,_tmpEvidencedHypotheses,_tmpMethodologicalConfidence,_tmpLinguisticMarkersJson,_tmpNullHypothesesJson,_tmpPtsdFlag,_tmpPtsdNote)
            // Rows are appended in the order step() returns them, so the list keeps the ORDER BY
            // of the query.
            _result.add(_item)
          }
          // Returning from inside try still runs the finally block first, so the statement is
          // closed before the caller receives the list.
          return _result
        } finally {
          // Runs on every exit, normal or exceptional. A new statement is prepared on each call
          // and closed here, so nothing is kept between calls.
          _stmt.close()
        }
      }
      // The same row mapping as the first branch, with only the SQL different. Any change to the
      // column list or the conversions has to be repeated here and in the unsynced branch to keep
      // all three result shapes equal.
      1 -> {
        val _connection: SqliteConnection = p1 as SqliteConnection
        // Only rows with a non-NULL visionImageBase64 qualify, still ordered newest first by
        // createdAt.
        val _stmt: SqliteStatement = _connection.prepare("SELECT * FROM analyses WHERE visionImageBase64 IS NOT NULL ORDER BY createdAt DESC")
        try {
          // Looked up again for this statement rather than shared with the first branch, since
          // each branch prepares its own statement and indexes belong to that statement's result
          // columns.
          val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
          val _columnIndexOfDreamId: Int = columnIndexOf(_stmt, "dreamId")
          val _columnIndexOfType: Int = columnIndexOf(_stmt, "type")
          val _columnIndexOfInterpretation: Int = columnIndexOf(_stmt, "interpretation")
          val _columnIndexOfSymbols: Int = columnIndexOf(_stmt, "symbols")
          val _columnIndexOfThemes: Int = columnIndexOf(_stmt, "themes")
          val _columnIndexOfEmotions: Int = columnIndexOf(_stmt, "emotions")
          val _columnIndexOfRecommendations: Int = columnIndexOf(_stmt, "recommendations")
          val _columnIndexOfInsights: Int = columnIndexOf(_stmt, "insights")
          val _columnIndexOfCoreInsight: Int = columnIndexOf(_stmt, "coreInsight")
          val _columnIndexOfCreatedAt: Int = columnIndexOf(_stmt, "createdAt")
          val _columnIndexOfIsSynced: Int = columnIndexOf(_stmt, "isSynced")
          val _columnIndexOfStructuralType: Int = columnIndexOf(_stmt, "structuralType")
          val _columnIndexOfAgencyScore: Int = columnIndexOf(_stmt, "agencyScore")
          val _columnIndexOfDreamEgoRole: Int = columnIndexOf(_stmt, "dreamEgoRole")
          val _columnIndexOfDramaticExposition: Int = columnIndexOf(_stmt, "dramaticExposition")
          val _columnIndexOfDramaticDevelopment: Int = columnIndexOf(_stmt, "dramaticDevelopment")
          val _columnIndexOfDramaticCrisis: Int = columnIndexOf(_stmt, "dramaticCrisis")
          val _columnIndexOfDramaticResolution: Int = columnIndexOf(_stmt, "dramaticResolution")
          val _columnIndexOfCoreEmotions: Int = columnIndexOf(_stmt, "coreEmotions")
          val _columnIndexOfHypotheses: Int = columnIndexOf(_stmt, "hypotheses")
          val _columnIndexOfCompensationNote: Int = columnIndexOf(_stmt, "compensationNote")
          val _columnIndexOfIntegrationQuestions: Int = columnIndexOf(_stmt, "integrationQuestions")
          val _columnIndexOfCreativeIntegration: Int = columnIndexOf(_stmt, "creativeIntegration")
          val _columnIndexOfAtmospherePrimary: Int = columnIndexOf(_stmt, "atmospherePrimary")
          val _columnIndexOfAtmospherePrimaryIntensity: Int = columnIndexOf(_stmt, "atmospherePrimaryIntensity")
          val _columnIndexOfAtmosphereSecondary: Int = columnIndexOf(_stmt, "atmosphereSecondary")
          val _columnIndexOfAtmosphereSecondaryIntensity: Int = columnIndexOf(_stmt, "atmosphereSecondaryIntensity")
          val _columnIndexOfLang: Int = columnIndexOf(_stmt, "lang")
          val _columnIndexOfVisionImageBase64: Int = columnIndexOf(_stmt, "visionImageBase64")
          val _columnIndexOfVisionVariant: Int = columnIndexOf(_stmt, "visionVariant")
          val _columnIndexOfVisionPrompt: Int = columnIndexOf(_stmt, "visionPrompt")
          val _columnIndexOfVisionSceneHistory: Int = columnIndexOf(_stmt, "visionSceneHistory")
          val _columnIndexOfVisionEmotionHistory: Int = columnIndexOf(_stmt, "visionEmotionHistory")
          val _columnIndexOfVisionSymbolHistory: Int = columnIndexOf(_stmt, "visionSymbolHistory")
          val _columnIndexOfVisionSelectedIndex: Int = columnIndexOf(_stmt, "visionSelectedIndex")
          val _columnIndexOfVisionLastRefinement: Int = columnIndexOf(_stmt, "visionLastRefinement")
          val _columnIndexOfVisionLastRefinementAppliedAt: Int = columnIndexOf(_stmt, "visionLastRefinementAppliedAt")
          val _columnIndexOfVisionMetadataV6: Int = columnIndexOf(_stmt, "visionMetadataV6")
          val _columnIndexOfAetherTagsJson: Int = columnIndexOf(_stmt, "aetherTagsJson")
          val _columnIndexOfEmotionalEchoJson: Int = columnIndexOf(_stmt, "emotionalEchoJson")
          val _columnIndexOfSymbolAlternatives: Int = columnIndexOf(_stmt, "symbolAlternatives")
          val _columnIndexOfEvidencedHypotheses: Int = columnIndexOf(_stmt, "evidencedHypotheses")
          val _columnIndexOfMethodologicalConfidence: Int = columnIndexOf(_stmt, "methodologicalConfidence")
          val _columnIndexOfLinguisticMarkersJson: Int = columnIndexOf(_stmt, "linguisticMarkersJson")
          val _columnIndexOfNullHypothesesJson: Int = columnIndexOf(_stmt, "nullHypothesesJson")
          val _columnIndexOfPtsdFlag: Int = columnIndexOf(_stmt, "ptsdFlag")
          val _columnIndexOfPtsdNote: Int = columnIndexOf(_stmt, "ptsdNote")
          // As in the first branch, no matching rows, here meaning no row with an image, leave
          // this list empty.
          val _result: MutableList<AnalysisEntity> = mutableListOf<AnalysisEntity>()
          while (_stmt.step()) {
            val _item: AnalysisEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpDreamId: String
            _tmpDreamId = _stmt.getText(_columnIndexOfDreamId)
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpInterpretation: String
            _tmpInterpretation = _stmt.getText(_columnIndexOfInterpretation)
            val _tmpSymbols: String
            _tmpSymbols = _stmt.getText(_columnIndexOfSymbols)
            val _tmpThemes: String
            _tmpThemes = _stmt.getText(_columnIndexOfThemes)
            val _tmpEmotions: String
            _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
            val _tmpRecommendations: String
            _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
            val _tmpInsights: String?
            if (_stmt.isNull(_columnIndexOfInsights)) {
              _tmpInsights = null
            } else {
              _tmpInsights = _stmt.getText(_columnIndexOfInsights)
            }
            val _tmpCoreInsight: String?
            if (_stmt.isNull(_columnIndexOfCoreInsight)) {
              _tmpCoreInsight = null
            } else {
              _tmpCoreInsight = _stmt.getText(_columnIndexOfCoreInsight)
            }
            // Same createdAt rule as the first branch: a null conversion result aborts the whole
            // call, even for rows that passed the image filter.
            val _tmpCreatedAt: LocalDateTime
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfCreatedAt)
            }
            val _tmp_1: LocalDateTime? = owner.converters.toLocalDateTime(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_1
            }
            // The image filter does not involve the sync flag, so rows returned here may be synced
            // or unsynced, and each flag reflects the stored integer.
            val _tmpIsSynced: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
            _tmpIsSynced = _tmp_2 != 0
            val _tmpStructuralType: String?
            if (_stmt.isNull(_columnIndexOfStructuralType)) {
              _tmpStructuralType = null
            } else {
              _tmpStructuralType = _stmt.getText(_columnIndexOfStructuralType)
            }
            val _tmpAgencyScore: Int?
            if (_stmt.isNull(_columnIndexOfAgencyScore)) {
              _tmpAgencyScore = null
            } else {
              _tmpAgencyScore = _stmt.getLong(_columnIndexOfAgencyScore).toInt()
            }
            val _tmpDreamEgoRole: String?
            if (_stmt.isNull(_columnIndexOfDreamEgoRole)) {
              _tmpDreamEgoRole = null
            } else {
              _tmpDreamEgoRole = _stmt.getText(_columnIndexOfDreamEgoRole)
            }
            val _tmpDramaticExposition: String?
            if (_stmt.isNull(_columnIndexOfDramaticExposition)) {
              _tmpDramaticExposition = null
            } else {
              _tmpDramaticExposition = _stmt.getText(_columnIndexOfDramaticExposition)
            }
            val _tmpDramaticDevelopment: String?
            if (_stmt.isNull(_columnIndexOfDramaticDevelopment)) {
              _tmpDramaticDevelopment = null
            } else {
              _tmpDramaticDevelopment = _stmt.getText(_columnIndexOfDramaticDevelopment)
            }
            val _tmpDramaticCrisis: String?
            if (_stmt.isNull(_columnIndexOfDramaticCrisis)) {
              _tmpDramaticCrisis = null
            } else {
              _tmpDramaticCrisis = _stmt.getText(_columnIndexOfDramaticCrisis)
            }
            val _tmpDramaticResolution: String?
            if (_stmt.isNull(_columnIndexOfDramaticResolution)) {
              _tmpDramaticResolution = null
            } else {
              _tmpDramaticResolution = _stmt.getText(_columnIndexOfDramaticResolution)
            }
            val _tmpCoreEmotions: String?
            if (_stmt.isNull(_columnIndexOfCoreEmotions)) {
              _tmpCoreEmotions = null
            } else {
              _tmpCoreEmotions = _stmt.getText(_columnIndexOfCoreEmotions)
            }
            val _tmpHypotheses: String?
            if (_stmt.isNull(_columnIndexOfHypotheses)) {
              _tmpHypotheses = null
            } else {
              _tmpHypotheses = _stmt.getText(_columnIndexOfHypotheses)
            }
            val _tmpCompensationNote: String?
            if (_stmt.isNull(_columnIndexOfCompensationNote)) {
              _tmpCompensationNote = null
            } else {
              _tmpCompensationNote = _stmt.getText(_columnIndexOfCompensationNote)
            }
            val _tmpIntegrationQuestions: String?
            if (_stmt.isNull(_columnIndexOfIntegrationQuestions)) {
              _tmpIntegrationQuestions = null
            } else {
              _tmpIntegrationQuestions = _stmt.getText(_columnIndexOfIntegrationQuestions)
            }
            val _tmpCreativeIntegration: String?
            if (_stmt.isNull(_columnIndexOfCreativeIntegration)) {
              _tmpCreativeIntegration = null
            } else {
              _tmpCreativeIntegration = _stmt.getText(_columnIndexOfCreativeIntegration)
            }
            val _tmpAtmospherePrimary: String?
            if (_stmt.isNull(_columnIndexOfAtmospherePrimary)) {
              _tmpAtmospherePrimary = null
            } else {
              _tmpAtmospherePrimary = _stmt.getText(_columnIndexOfAtmospherePrimary)
            }
            val _tmpAtmospherePrimaryIntensity: Int?
            if (_stmt.isNull(_columnIndexOfAtmospherePrimaryIntensity)) {
              _tmpAtmospherePrimaryIntensity = null
            } else {
              _tmpAtmospherePrimaryIntensity = _stmt.getLong(_columnIndexOfAtmospherePrimaryIntensity).toInt()
            }
            val _tmpAtmosphereSecondary: String?
            if (_stmt.isNull(_columnIndexOfAtmosphereSecondary)) {
              _tmpAtmosphereSecondary = null
            } else {
              _tmpAtmosphereSecondary = _stmt.getText(_columnIndexOfAtmosphereSecondary)
            }
            val _tmpAtmosphereSecondaryIntensity: Int?
            if (_stmt.isNull(_columnIndexOfAtmosphereSecondaryIntensity)) {
              _tmpAtmosphereSecondaryIntensity = null
            } else {
              _tmpAtmosphereSecondaryIntensity = _stmt.getLong(_columnIndexOfAtmosphereSecondaryIntensity).toInt()
            }
            val _tmpLang: String
            _tmpLang = _stmt.getText(_columnIndexOfLang)
            // The WHERE clause makes this column non-NULL for every row this query returns, so the
            // null branch of this check is never taken here. The check remains because the mapping
            // is the same in all three branches.
            val _tmpVisionImageBase64: String?
            if (_stmt.isNull(_columnIndexOfVisionImageBase64)) {
              _tmpVisionImageBase64 = null
            } else {
              _tmpVisionImageBase64 = _stmt.getText(_columnIndexOfVisionImageBase64)
            }
            val _tmpVisionVariant: String?
            if (_stmt.isNull(_columnIndexOfVisionVariant)) {
              _tmpVisionVariant = null
            } else {
              _tmpVisionVariant = _stmt.getText(_columnIndexOfVisionVariant)
            }
            val _tmpVisionPrompt: String?
            if (_stmt.isNull(_columnIndexOfVisionPrompt)) {
              _tmpVisionPrompt = null
            } else {
              _tmpVisionPrompt = _stmt.getText(_columnIndexOfVisionPrompt)
            }
            val _tmpVisionSceneHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionSceneHistory)) {
              _tmpVisionSceneHistory = null
            } else {
              _tmpVisionSceneHistory = _stmt.getText(_columnIndexOfVisionSceneHistory)
            }
            val _tmpVisionEmotionHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionEmotionHistory)) {
              _tmpVisionEmotionHistory = null
            } else {
              _tmpVisionEmotionHistory = _stmt.getText(_columnIndexOfVisionEmotionHistory)
            }
            val _tmpVisionSymbolHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionSymbolHistory)) {
              _tmpVisionSymbolHistory = null
            } else {
              _tmpVisionSymbolHistory = _stmt.getText(_columnIndexOfVisionSymbolHistory)
            }
            val _tmpVisionSelectedIndex: String?
            if (_stmt.isNull(_columnIndexOfVisionSelectedIndex)) {
              _tmpVisionSelectedIndex = null
            } else {
              _tmpVisionSelectedIndex = _stmt.getText(_columnIndexOfVisionSelectedIndex)
            }
            val _tmpVisionLastRefinement: String?
            if (_stmt.isNull(_columnIndexOfVisionLastRefinement)) {
              _tmpVisionLastRefinement = null
            } else {
              _tmpVisionLastRefinement = _stmt.getText(_columnIndexOfVisionLastRefinement)
            }
            // The image filter does not constrain this column, so a row with an image can still
            // map to a null refinement timestamp.
            val _tmpVisionLastRefinementAppliedAt: LocalDateTime?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfVisionLastRefinementAppliedAt)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfVisionLastRefinementAppliedAt)
            }
            _tmpVisionLastRefinementAppliedAt = owner.converters.toLocalDateTime(_tmp_3)
            val _tmpVisionMetadataV6: String?
            if (_stmt.isNull(_columnIndexOfVisionMetadataV6)) {
              _tmpVisionMetadataV6 = null
            } else {
              _tmpVisionMetadataV6 = _stmt.getText(_columnIndexOfVisionMetadataV6)
            }
            val _tmpAetherTagsJson: String?
            if (_stmt.isNull(_columnIndexOfAetherTagsJson)) {
              _tmpAetherTagsJson = null
            } else {
              _tmpAetherTagsJson = _stmt.getText(_columnIndexOfAetherTagsJson)
            }
            val _tmpEmotionalEchoJson: String?
            if (_stmt.isNull(_columnIndexOfEmotionalEchoJson)) {
              _tmpEmotionalEchoJson = null
            } else {
              _tmpEmotionalEchoJson = _stmt.getText(_columnIndexOfEmotionalEchoJson)
            }
            val _tmpSymbolAlternatives: String?
            if (_stmt.isNull(_columnIndexOfSymbolAlternatives)) {
              _tmpSymbolAlternatives = null
            } else {
              _tmpSymbolAlternatives = _stmt.getText(_columnIndexOfSymbolAlternatives)
            }
            val _tmpEvidencedHypotheses: String?
            if (_stmt.isNull(_columnIndexOfEvidencedHypotheses)) {
              _tmpEvidencedHypotheses = null
            } else {
              _tmpEvidencedHypotheses = _stmt.getText(_columnIndexOfEvidencedHypotheses)
            }
            val _tmpMethodologicalConfidence: String?
            if (_stmt.isNull(_columnIndexOfMethodologicalConfidence)) {
              _tmpMethodologicalConfidence = null
            } else {
              _tmpMethodologicalConfidence = _stmt.getText(_columnIndexOfMethodologicalConfidence)
            }
            val _tmpLinguisticMarkersJson: String?
            if (_stmt.isNull(_columnIndexOfLinguisticMarkersJson)) {
              _tmpLinguisticMarkersJson = null
            } else {
              _tmpLinguisticMarkersJson = _stmt.getText(_columnIndexOfLinguisticMarkersJson)
            }
            val _tmpNullHypothesesJson: String?
            if (_stmt.isNull(_columnIndexOfNullHypothesesJson)) {
              _tmpNullHypothesesJson = null
            } else {
              _tmpNullHypothesesJson = _stmt.getText(_columnIndexOfNullHypothesesJson)
            }
            val _tmpPtsdFlag: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfPtsdFlag).toInt()
            _tmpPtsdFlag = _tmp_4 != 0
            val _tmpPtsdNote: String?
            if (_stmt.isNull(_columnIndexOfPtsdNote)) {
              _tmpPtsdNote = null
            } else {
              _tmpPtsdNote = _stmt.getText(_columnIndexOfPtsdNote)
            }
            // Same 48 positional arguments as the first branch, so the list returned below has the
            // same element shape whichever kind is used.
            _item = AnalysisEntity(_tmpId,_tmpDreamId,_tmpType,_tmpInterpretation,_tmpSymbols,_tmpThemes,_tmpEmotions,_tmpRecommendations,_tmpInsights,_tmpCoreInsight,_tmpCreatedAt,_tmpIsSynced,_tmpStructuralType,_tmpAgencyScore,_tmpDreamEgoRole,_tmpDramaticExposition,_tmpDramaticDevelopment,_tmpDramaticCrisis,_tmpDramaticResolution,_tmpCoreEmotions,_tmpHypotheses,_tmpCompensationNote,_tmpIntegrationQuestions,_tmpCreativeIntegration,_tmpAtmospherePrimary,_tmpAtmospherePrimaryIntensity,_tmpAtmosphereSecondary,_tmpAtmosphereSecondaryIntensity,_tmpLang,_tmpVisionImageBase64,_tmpVisionVariant,_tmpVisionPrompt,_tmpVisionSceneHistory,_tmpVisionEmotionHistory,_tmpVisionSymbolHistory,_tmpVisionSelectedIndex,_tmpVisionLastRefinement,_tmpVisionLastRefinementAppliedAt,_tmpVisionMetadataV6,_tmpAetherTagsJson,_tmpEmotionalEchoJson,_tmpSymbolAlternatives,_tmpEvidencedHypotheses,_tmpMethodologicalConfidence,_tmpLinguisticMarkersJson,_tmpNullHypothesesJson,_tmpPtsdFlag,_tmpPtsdNote)
            _result.add(_item)
          }
          // Like the other branches, the finally block runs before this list reaches the caller.
          return _result
        } finally {
          // Closes the image-filtered statement on every exit path, including an error from the
          // createdAt check.
          _stmt.close()
        }
      }
      else -> {
        // Any kind other than 0 or 1 reaches this branch, and it reads the same connection
        // argument the same way.
        val _connection: SqliteConnection = p1 as SqliteConnection
        // There is no ORDER BY, so SQLite returns the matching rows in no guaranteed order;
        // callers that need a sequence must sort the list. The condition keeps only rows whose
        // isSynced equals 0.
        val _stmt: SqliteStatement = _connection.prepare("SELECT * FROM analyses WHERE isSynced = 0")
        try {
          // Column positions are resolved again for this third statement, by the same 48 names as
          // the other branches.
          val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
          val _columnIndexOfDreamId: Int = columnIndexOf(_stmt, "dreamId")
          val _columnIndexOfType: Int = columnIndexOf(_stmt, "type")
          val _columnIndexOfInterpretation: Int = columnIndexOf(_stmt, "interpretation")
          val _columnIndexOfSymbols: Int = columnIndexOf(_stmt, "symbols")
          val _columnIndexOfThemes: Int = columnIndexOf(_stmt, "themes")
          val _columnIndexOfEmotions: Int = columnIndexOf(_stmt, "emotions")
          val _columnIndexOfRecommendations: Int = columnIndexOf(_stmt, "recommendations")
          val _columnIndexOfInsights: Int = columnIndexOf(_stmt, "insights")
          val _columnIndexOfCoreInsight: Int = columnIndexOf(_stmt, "coreInsight")
          val _columnIndexOfCreatedAt: Int = columnIndexOf(_stmt, "createdAt")
          val _columnIndexOfIsSynced: Int = columnIndexOf(_stmt, "isSynced")
          val _columnIndexOfStructuralType: Int = columnIndexOf(_stmt, "structuralType")
          val _columnIndexOfAgencyScore: Int = columnIndexOf(_stmt, "agencyScore")
          val _columnIndexOfDreamEgoRole: Int = columnIndexOf(_stmt, "dreamEgoRole")
          val _columnIndexOfDramaticExposition: Int = columnIndexOf(_stmt, "dramaticExposition")
          val _columnIndexOfDramaticDevelopment: Int = columnIndexOf(_stmt, "dramaticDevelopment")
          val _columnIndexOfDramaticCrisis: Int = columnIndexOf(_stmt, "dramaticCrisis")
          val _columnIndexOfDramaticResolution: Int = columnIndexOf(_stmt, "dramaticResolution")
          val _columnIndexOfCoreEmotions: Int = columnIndexOf(_stmt, "coreEmotions")
          val _columnIndexOfHypotheses: Int = columnIndexOf(_stmt, "hypotheses")
          val _columnIndexOfCompensationNote: Int = columnIndexOf(_stmt, "compensationNote")
          val _columnIndexOfIntegrationQuestions: Int = columnIndexOf(_stmt, "integrationQuestions")
          val _columnIndexOfCreativeIntegration: Int = columnIndexOf(_stmt, "creativeIntegration")
          val _columnIndexOfAtmospherePrimary: Int = columnIndexOf(_stmt, "atmospherePrimary")
          val _columnIndexOfAtmospherePrimaryIntensity: Int = columnIndexOf(_stmt, "atmospherePrimaryIntensity")
          val _columnIndexOfAtmosphereSecondary: Int = columnIndexOf(_stmt, "atmosphereSecondary")
          val _columnIndexOfAtmosphereSecondaryIntensity: Int = columnIndexOf(_stmt, "atmosphereSecondaryIntensity")
          val _columnIndexOfLang: Int = columnIndexOf(_stmt, "lang")
          val _columnIndexOfVisionImageBase64: Int = columnIndexOf(_stmt, "visionImageBase64")
          val _columnIndexOfVisionVariant: Int = columnIndexOf(_stmt, "visionVariant")
          val _columnIndexOfVisionPrompt: Int = columnIndexOf(_stmt, "visionPrompt")
          val _columnIndexOfVisionSceneHistory: Int = columnIndexOf(_stmt, "visionSceneHistory")
          val _columnIndexOfVisionEmotionHistory: Int = columnIndexOf(_stmt, "visionEmotionHistory")
          val _columnIndexOfVisionSymbolHistory: Int = columnIndexOf(_stmt, "visionSymbolHistory")
          val _columnIndexOfVisionSelectedIndex: Int = columnIndexOf(_stmt, "visionSelectedIndex")
          val _columnIndexOfVisionLastRefinement: Int = columnIndexOf(_stmt, "visionLastRefinement")
          val _columnIndexOfVisionLastRefinementAppliedAt: Int = columnIndexOf(_stmt, "visionLastRefinementAppliedAt")
          val _columnIndexOfVisionMetadataV6: Int = columnIndexOf(_stmt, "visionMetadataV6")
          val _columnIndexOfAetherTagsJson: Int = columnIndexOf(_stmt, "aetherTagsJson")
          val _columnIndexOfEmotionalEchoJson: Int = columnIndexOf(_stmt, "emotionalEchoJson")
          val _columnIndexOfSymbolAlternatives: Int = columnIndexOf(_stmt, "symbolAlternatives")
          val _columnIndexOfEvidencedHypotheses: Int = columnIndexOf(_stmt, "evidencedHypotheses")
          val _columnIndexOfMethodologicalConfidence: Int = columnIndexOf(_stmt, "methodologicalConfidence")
          val _columnIndexOfLinguisticMarkersJson: Int = columnIndexOf(_stmt, "linguisticMarkersJson")
          val _columnIndexOfNullHypothesesJson: Int = columnIndexOf(_stmt, "nullHypothesesJson")
          val _columnIndexOfPtsdFlag: Int = columnIndexOf(_stmt, "ptsdFlag")
          val _columnIndexOfPtsdNote: Int = columnIndexOf(_stmt, "ptsdNote")
          // Empty when every row is already synced or the table has no rows.
          val _result: MutableList<AnalysisEntity> = mutableListOf<AnalysisEntity>()
          while (_stmt.step()) {
            val _item: AnalysisEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpDreamId: String
            _tmpDreamId = _stmt.getText(_columnIndexOfDreamId)
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpInterpretation: String
            _tmpInterpretation = _stmt.getText(_columnIndexOfInterpretation)
            val _tmpSymbols: String
            _tmpSymbols = _stmt.getText(_columnIndexOfSymbols)
            val _tmpThemes: String
            _tmpThemes = _stmt.getText(_columnIndexOfThemes)
            val _tmpEmotions: String
            _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
            val _tmpRecommendations: String
            _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
            val _tmpInsights: String?
            if (_stmt.isNull(_columnIndexOfInsights)) {
              _tmpInsights = null
            } else {
              _tmpInsights = _stmt.getText(_columnIndexOfInsights)
            }
            val _tmpCoreInsight: String?
            if (_stmt.isNull(_columnIndexOfCoreInsight)) {
              _tmpCoreInsight = null
            } else {
              _tmpCoreInsight = _stmt.getText(_columnIndexOfCoreInsight)
            }
            // One unsynced row whose createdAt fails to convert makes this call throw, so none of
            // the unsynced rows reach the caller.
            val _tmpCreatedAt: LocalDateTime
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfCreatedAt)
            }
            val _tmp_1: LocalDateTime? = owner.converters.toLocalDateTime(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_1
            }
            val _tmpIsSynced: Boolean
            val _tmp_2: Int
            // The WHERE clause keeps only rows whose stored value equals 0, so this always yields
            // 0 and false here. It is still computed so the entity is built exactly as in the
            // other branches.
            _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
            _tmpIsSynced = _tmp_2 != 0
            val _tmpStructuralType: String?
            if (_stmt.isNull(_columnIndexOfStructuralType)) {
              _tmpStructuralType = null
            } else {
              _tmpStructuralType = _stmt.getText(_columnIndexOfStructuralType)
            }
            val _tmpAgencyScore: Int?
            if (_stmt.isNull(_columnIndexOfAgencyScore)) {
              _tmpAgencyScore = null
            } else {
              _tmpAgencyScore = _stmt.getLong(_columnIndexOfAgencyScore).toInt()
            }
            val _tmpDreamEgoRole: String?
            if (_stmt.isNull(_columnIndexOfDreamEgoRole)) {
              _tmpDreamEgoRole = null
            } else {
              _tmpDreamEgoRole = _stmt.getText(_columnIndexOfDreamEgoRole)
            }
            val _tmpDramaticExposition: String?
            if (_stmt.isNull(_columnIndexOfDramaticExposition)) {
              _tmpDramaticExposition = null
            } else {
              _tmpDramaticExposition = _stmt.getText(_columnIndexOfDramaticExposition)
            }
            val _tmpDramaticDevelopment: String?
            if (_stmt.isNull(_columnIndexOfDramaticDevelopment)) {
              _tmpDramaticDevelopment = null
            } else {
              _tmpDramaticDevelopment = _stmt.getText(_columnIndexOfDramaticDevelopment)
            }
            val _tmpDramaticCrisis: String?
            if (_stmt.isNull(_columnIndexOfDramaticCrisis)) {
              _tmpDramaticCrisis = null
            } else {
              _tmpDramaticCrisis = _stmt.getText(_columnIndexOfDramaticCrisis)
            }
            val _tmpDramaticResolution: String?
            if (_stmt.isNull(_columnIndexOfDramaticResolution)) {
              _tmpDramaticResolution = null
            } else {
              _tmpDramaticResolution = _stmt.getText(_columnIndexOfDramaticResolution)
            }
            val _tmpCoreEmotions: String?
            if (_stmt.isNull(_columnIndexOfCoreEmotions)) {
              _tmpCoreEmotions = null
            } else {
              _tmpCoreEmotions = _stmt.getText(_columnIndexOfCoreEmotions)
            }
            val _tmpHypotheses: String?
            if (_stmt.isNull(_columnIndexOfHypotheses)) {
              _tmpHypotheses = null
            } else {
              _tmpHypotheses = _stmt.getText(_columnIndexOfHypotheses)
            }
            val _tmpCompensationNote: String?
            if (_stmt.isNull(_columnIndexOfCompensationNote)) {
              _tmpCompensationNote = null
            } else {
              _tmpCompensationNote = _stmt.getText(_columnIndexOfCompensationNote)
            }
            val _tmpIntegrationQuestions: String?
            if (_stmt.isNull(_columnIndexOfIntegrationQuestions)) {
              _tmpIntegrationQuestions = null
            } else {
              _tmpIntegrationQuestions = _stmt.getText(_columnIndexOfIntegrationQuestions)
            }
            val _tmpCreativeIntegration: String?
            if (_stmt.isNull(_columnIndexOfCreativeIntegration)) {
              _tmpCreativeIntegration = null
            } else {
              _tmpCreativeIntegration = _stmt.getText(_columnIndexOfCreativeIntegration)
            }
            val _tmpAtmospherePrimary: String?
            if (_stmt.isNull(_columnIndexOfAtmospherePrimary)) {
              _tmpAtmospherePrimary = null
            } else {
              _tmpAtmospherePrimary = _stmt.getText(_columnIndexOfAtmospherePrimary)
            }
            val _tmpAtmospherePrimaryIntensity: Int?
            if (_stmt.isNull(_columnIndexOfAtmospherePrimaryIntensity)) {
              _tmpAtmospherePrimaryIntensity = null
            } else {
              _tmpAtmospherePrimaryIntensity = _stmt.getLong(_columnIndexOfAtmospherePrimaryIntensity).toInt()
            }
            val _tmpAtmosphereSecondary: String?
            if (_stmt.isNull(_columnIndexOfAtmosphereSecondary)) {
              _tmpAtmosphereSecondary = null
            } else {
              _tmpAtmosphereSecondary = _stmt.getText(_columnIndexOfAtmosphereSecondary)
            }
            val _tmpAtmosphereSecondaryIntensity: Int?
            if (_stmt.isNull(_columnIndexOfAtmosphereSecondaryIntensity)) {
              _tmpAtmosphereSecondaryIntensity = null
            } else {
              _tmpAtmosphereSecondaryIntensity = _stmt.getLong(_columnIndexOfAtmosphereSecondaryIntensity).toInt()
            }
            // Required text as in the other branches; lang goes into a non-null local with no
            // isNull check.
            val _tmpLang: String
            _tmpLang = _stmt.getText(_columnIndexOfLang)
            val _tmpVisionImageBase64: String?
            if (_stmt.isNull(_columnIndexOfVisionImageBase64)) {
              _tmpVisionImageBase64 = null
            } else {
              _tmpVisionImageBase64 = _stmt.getText(_columnIndexOfVisionImageBase64)
            }
            val _tmpVisionVariant: String?
            if (_stmt.isNull(_columnIndexOfVisionVariant)) {
              _tmpVisionVariant = null
            } else {
              _tmpVisionVariant = _stmt.getText(_columnIndexOfVisionVariant)
            }
            val _tmpVisionPrompt: String?
            if (_stmt.isNull(_columnIndexOfVisionPrompt)) {
              _tmpVisionPrompt = null
            } else {
              _tmpVisionPrompt = _stmt.getText(_columnIndexOfVisionPrompt)
            }
            val _tmpVisionSceneHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionSceneHistory)) {
              _tmpVisionSceneHistory = null
            } else {
              _tmpVisionSceneHistory = _stmt.getText(_columnIndexOfVisionSceneHistory)
            }
            val _tmpVisionEmotionHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionEmotionHistory)) {
              _tmpVisionEmotionHistory = null
            } else {
              _tmpVisionEmotionHistory = _stmt.getText(_columnIndexOfVisionEmotionHistory)
            }
            val _tmpVisionSymbolHistory: String?
            if (_stmt.isNull(_columnIndexOfVisionSymbolHistory)) {
              _tmpVisionSymbolHistory = null
            } else {
              _tmpVisionSymbolHistory = _stmt.getText(_columnIndexOfVisionSymbolHistory)
            }
            val _tmpVisionSelectedIndex: String?
            if (_stmt.isNull(_columnIndexOfVisionSelectedIndex)) {
              _tmpVisionSelectedIndex = null
            } else {
              _tmpVisionSelectedIndex = _stmt.getText(_columnIndexOfVisionSelectedIndex)
            }
            val _tmpVisionLastRefinement: String?
            if (_stmt.isNull(_columnIndexOfVisionLastRefinement)) {
              _tmpVisionLastRefinement = null
            } else {
              _tmpVisionLastRefinement = _stmt.getText(_columnIndexOfVisionLastRefinement)
            }
            // Optional timestamp handled as in the other branches: a null from the converter
            // becomes a null field, never an error.
            val _tmpVisionLastRefinementAppliedAt: LocalDateTime?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfVisionLastRefinementAppliedAt)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfVisionLastRefinementAppliedAt)
            }
            _tmpVisionLastRefinementAppliedAt = owner.converters.toLocalDateTime(_tmp_3)
            val _tmpVisionMetadataV6: String?
            if (_stmt.isNull(_columnIndexOfVisionMetadataV6)) {
              _tmpVisionMetadataV6 = null
            } else {
              _tmpVisionMetadataV6 = _stmt.getText(_columnIndexOfVisionMetadataV6)
            }
            val _tmpAetherTagsJson: String?
            if (_stmt.isNull(_columnIndexOfAetherTagsJson)) {
              _tmpAetherTagsJson = null
            } else {
              _tmpAetherTagsJson = _stmt.getText(_columnIndexOfAetherTagsJson)
            }
            val _tmpEmotionalEchoJson: String?
            if (_stmt.isNull(_columnIndexOfEmotionalEchoJson)) {
              _tmpEmotionalEchoJson = null
            } else {
              _tmpEmotionalEchoJson = _stmt.getText(_columnIndexOfEmotionalEchoJson)
            }
            val _tmpSymbolAlternatives: String?
            if (_stmt.isNull(_columnIndexOfSymbolAlternatives)) {
              _tmpSymbolAlternatives = null
            } else {
              _tmpSymbolAlternatives = _stmt.getText(_columnIndexOfSymbolAlternatives)
            }
            val _tmpEvidencedHypotheses: String?
            if (_stmt.isNull(_columnIndexOfEvidencedHypotheses)) {
              _tmpEvidencedHypotheses = null
            } else {
              _tmpEvidencedHypotheses = _stmt.getText(_columnIndexOfEvidencedHypotheses)
            }
            val _tmpMethodologicalConfidence: String?
            if (_stmt.isNull(_columnIndexOfMethodologicalConfidence)) {
              _tmpMethodologicalConfidence = null
            } else {
              _tmpMethodologicalConfidence = _stmt.getText(_columnIndexOfMethodologicalConfidence)
            }
            val _tmpLinguisticMarkersJson: String?
            if (_stmt.isNull(_columnIndexOfLinguisticMarkersJson)) {
              _tmpLinguisticMarkersJson = null
            } else {
              _tmpLinguisticMarkersJson = _stmt.getText(_columnIndexOfLinguisticMarkersJson)
            }
            val _tmpNullHypothesesJson: String?
            if (_stmt.isNull(_columnIndexOfNullHypothesesJson)) {
              _tmpNullHypothesesJson = null
            } else {
              _tmpNullHypothesesJson = _stmt.getText(_columnIndexOfNullHypothesesJson)
            }
            val _tmpPtsdFlag: Boolean
            val _tmp_4: Int
            // Unlike isSynced, this flag is not fixed by the query, so both values can appear
            // among the unsynced rows.
            _tmp_4 = _stmt.getLong(_columnIndexOfPtsdFlag).toInt()
            _tmpPtsdFlag = _tmp_4 != 0
            val _tmpPtsdNote: String?
            if (_stmt.isNull(_columnIndexOfPtsdNote)) {
              _tmpPtsdNote = null
            } else {
              _tmpPtsdNote = _stmt.getText(_columnIndexOfPtsdNote)
            }
            // Entities keep isSynced false as read. This mapping does not change the flag, so the
            // same rows come back on the next call unless some other code updates them.
            _item = AnalysisEntity(_tmpId,_tmpDreamId,_tmpType,_tmpInterpretation,_tmpSymbols,_tmpThemes,_tmpEmotions,_tmpRecommendations,_tmpInsights,_tmpCoreInsight,_tmpCreatedAt,_tmpIsSynced,_tmpStructuralType,_tmpAgencyScore,_tmpDreamEgoRole,_tmpDramaticExposition,_tmpDramaticDevelopment,_tmpDramaticCrisis,_tmpDramaticResolution,_tmpCoreEmotions,_tmpHypotheses,_tmpCompensationNote,_tmpIntegrationQuestions,_tmpCreativeIntegration,_tmpAtmospherePrimary,_tmpAtmospherePrimaryIntensity,_tmpAtmosphereSecondary,_tmpAtmosphereSecondaryIntensity,_tmpLang,_tmpVisionImageBase64,_tmpVisionVariant,_tmpVisionPrompt,_tmpVisionSceneHistory,_tmpVisionEmotionHistory,_tmpVisionSymbolHistory,_tmpVisionSelectedIndex,_tmpVisionLastRefinement,_tmpVisionLastRefinementAppliedAt,_tmpVisionMetadataV6,_tmpAetherTagsJson,_tmpEmotionalEchoJson,_tmpSymbolAlternatives,_tmpEvidencedHypotheses,_tmpMethodologicalConfidence,_tmpLinguisticMarkersJson,_tmpNullHypothesesJson,_tmpPtsdFlag,_tmpPtsdNote)
            _result.add(_item)
          }
          // The list holds every unsynced row found in this one pass.
          return _result
        } finally {
          // Releases the unsynced-rows statement whether the loop finished or an exception left it
          // early.
          _stmt.close()
        }
      }
    }
  }
}
