/*
 * Runs five hand-written SQLite statements behind one Function1 that receives an open connection.
 * The kind chosen at construction picks the statement, and the three captures supply its
 * parameters and, where needed, a DAO whose converters turn LocalDateTime values to and from
 * stored text. Each case prepares its statement on the passed connection, binds by position, steps
 * through rows, maps columns by name into entities or scalars, and closes the statement in a
 * finally block. Kinds 10 and 14 read the latest analysis and a notification count, 11 rewrites a
 * dream's tags and title, and 12 and 13 read dream tags and tag-matched dreams. Capture positions
 * differ by kind, so constructor arguments must follow the order each case casts them in.
 */
package app.database.dao

import app.roomutil.CursorUtil
import androidx.sqlite.SQLiteConnection as SqliteConnection
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import java.time.LocalDateTime

/**
 * The DAO bodies of the merged lambda class app/dispatch2/MultiCaseFunction.kt, moved here with
 * their kind numbers (10 to 14); [rawMapping] selects the body, the three captures are read per case.
 */
class MultiCaseFunction(arg1: Any?, arg2: Any?, value: Any?, rawMapping: Int) : Function1<Any?, Any?> {
    /**
     * First capture: a String in kinds 10 to 13 (dream id, tags text, user id, user id) and the
     * NotificationDaoImpl in kind 14.
     */
    @JvmField val captureA: Any? = arg1
    /**
     * Second capture: the vision variant in 10, the new title in 11, the DreamDaoImpl in 12, the
     * tag in 13 and the start of day in 14.
     */
    @JvmField val captureB: Any? = arg2
    /**
     * Third capture: the AnalysisDaoImpl in 10, the dream id in 11, the since time in 12, the
     * DreamDaoImpl in 13 and the end of day in 14.
     */
    @JvmField val captureC: Any? = value
    /**
     * Fixed for the instance's lifetime, so one instance always runs the same statement. A value
     * outside 10 to 14 is only rejected when invoke is called, not at construction.
     */
    @JvmField val kind: Int = rawMapping

    /**
     * Each case casts p1 and the captures to its own types. A kind paired with the wrong captures
     * fails with ClassCastException. The return value is the case's result or Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Each branch is an expression whose last value becomes the result: an AnalysisEntity or
        // null, Unit, a list of strings, a list of dreams, or an Int.
        return when (kind) {
            // Kind 10 reads the latest analysis of one dream for one vision variant and builds an
            // entity from every column of that row.
            10 -> {
                val conn = p1 as SqliteConnection
                // The casts run before any statement is prepared, so a wrong capture type fails
                // without touching the database.
                val dreamId = captureA as String
                val visionVariant = captureB as String
                // The DAO is used only for its converters, which parse stored date text back into
                // LocalDateTime.
                val dao = captureC as AnalysisDaoImpl
                val cv = dao.converters
                // LIMIT 1 with ORDER BY createdAt DESC returns only the newest analysis for this
                // dream and variant. If there is no row, the case returns null rather than
                // throwing.
                val st = conn.prepare("SELECT * FROM analyses WHERE dreamId = ? AND visionVariant = ? ORDER BY createdAt DESC LIMIT 1")
                // Binding happens inside try, so the statement prepared above is released even if
                // a bind throws.
                try {
                    // Parameter indexes are 1-based and follow the order of the ? marks in the
                    // SQL: dreamId first, visionVariant second.
                    st.bindText(1, dreamId)
                    st.bindText(2, visionVariant)
                    // Columns are looked up by name, so the SELECT * column order does not matter.
                    // If the table changes, these names must still match.
                    val cIdIdx = CursorUtil.columnIndex(st, "id")
                    val cDreamIdIdx = CursorUtil.columnIndex(st, "dreamId")
                    val cTypeIdx = CursorUtil.columnIndex(st, "type")
                    val cInterpretationIdx = CursorUtil.columnIndex(st, "interpretation")
                    val cSymbolsIdx = CursorUtil.columnIndex(st, "symbols")
                    val cThemesIdx = CursorUtil.columnIndex(st, "themes")
                    val cEmotionsIdx = CursorUtil.columnIndex(st, "emotions")
                    val cRecommendationsIdx = CursorUtil.columnIndex(st, "recommendations")
                    val cInsightsIdx = CursorUtil.columnIndex(st, "insights")
                    val cCoreInsightIdx = CursorUtil.columnIndex(st, "coreInsight")
                    val cCreatedAtIdx = CursorUtil.columnIndex(st, "createdAt")
                    val cIsSyncedIdx = CursorUtil.columnIndex(st, "isSynced")
                    val cStructuralTypeIdx = CursorUtil.columnIndex(st, "structuralType")
                    val cAgencyScoreIdx = CursorUtil.columnIndex(st, "agencyScore")
                    val cDreamEgoRoleIdx = CursorUtil.columnIndex(st, "dreamEgoRole")
                    val cDramaticExpositionIdx = CursorUtil.columnIndex(st, "dramaticExposition")
                    val cDramaticDevelopmentIdx = CursorUtil.columnIndex(st, "dramaticDevelopment")
                    val cDramaticCrisisIdx = CursorUtil.columnIndex(st, "dramaticCrisis")
                    val cDramaticResolutionIdx = CursorUtil.columnIndex(st, "dramaticResolution")
                    val cCoreEmotionsIdx = CursorUtil.columnIndex(st, "coreEmotions")
                    val cHypothesesIdx = CursorUtil.columnIndex(st, "hypotheses")
                    val cCompensationNoteIdx = CursorUtil.columnIndex(st, "compensationNote")
                    val cIntegrationQuestionsIdx = CursorUtil.columnIndex(st, "integrationQuestions")
                    val cCreativeIntegrationIdx = CursorUtil.columnIndex(st, "creativeIntegration")
                    val cAtmospherePrimaryIdx = CursorUtil.columnIndex(st, "atmospherePrimary")
                    val cAtmospherePrimaryIntensityIdx = CursorUtil.columnIndex(st, "atmospherePrimaryIntensity")
                    val cAtmosphereSecondaryIdx = CursorUtil.columnIndex(st, "atmosphereSecondary")
                    val cAtmosphereSecondaryIntensityIdx = CursorUtil.columnIndex(st, "atmosphereSecondaryIntensity")
                    val cLangIdx = CursorUtil.columnIndex(st, "lang")
                    val cVisionImageBase64Idx = CursorUtil.columnIndex(st, "visionImageBase64")
                    val cVisionVariantIdx = CursorUtil.columnIndex(st, "visionVariant")
                    val cVisionPromptIdx = CursorUtil.columnIndex(st, "visionPrompt")
                    val cVisionSceneHistoryIdx = CursorUtil.columnIndex(st, "visionSceneHistory")
                    val cVisionEmotionHistoryIdx = CursorUtil.columnIndex(st, "visionEmotionHistory")
                    val cVisionSymbolHistoryIdx = CursorUtil.columnIndex(st, "visionSymbolHistory")
                    val cVisionSelectedIndexIdx = CursorUtil.columnIndex(st, "visionSelectedIndex")
                    val cVisionLastRefinementIdx = CursorUtil.columnIndex(st, "visionLastRefinement")
                    val cVisionLastRefinementAppliedAtIdx = CursorUtil.columnIndex(st, "visionLastRefinementAppliedAt")
                    val cVisionMetadataV6Idx = CursorUtil.columnIndex(st, "visionMetadataV6")
                    val cAetherTagsJsonIdx = CursorUtil.columnIndex(st, "aetherTagsJson")
                    val cEmotionalEchoJsonIdx = CursorUtil.columnIndex(st, "emotionalEchoJson")
                    val cSymbolAlternativesIdx = CursorUtil.columnIndex(st, "symbolAlternatives")
                    val cEvidencedHypothesesIdx = CursorUtil.columnIndex(st, "evidencedHypotheses")
                    val cMethodologicalConfidenceIdx = CursorUtil.columnIndex(st, "methodologicalConfidence")
                    val cLinguisticMarkersJsonIdx = CursorUtil.columnIndex(st, "linguisticMarkersJson")
                    val cNullHypothesesJsonIdx = CursorUtil.columnIndex(st, "nullHypothesesJson")
                    val cPtsdFlagIdx = CursorUtil.columnIndex(st, "ptsdFlag")
                    val cPtsdNoteIdx = CursorUtil.columnIndex(st, "ptsdNote")
                    // step() moves to the first row. With LIMIT 1 it is called at most once, so
                    // only a single row is ever mapped.
                    val code = if (st.step()) {
                        // The columns read without an isNull check are treated as non-null. If one
                        // of them is NULL, the read fails instead of yielding null.
                        val tmpId = st.getText(cIdIdx)
                        val tmpDreamId = st.getText(cDreamIdIdx)
                        val tmpType = st.getText(cTypeIdx)
                        val tmpInterpretation = st.getText(cInterpretationIdx)
                        val tmpSymbols = st.getText(cSymbolsIdx)
                        val tmpThemes = st.getText(cThemesIdx)
                        val tmpEmotions = st.getText(cEmotionsIdx)
                        val tmpRecommendations = st.getText(cRecommendationsIdx)
                        // insights and coreInsight are the first nullable columns. isNull is
                        // checked before getText, so a NULL becomes Kotlin null.
                        val tmpInsights = if (st.isNull(cInsightsIdx)) null else st.getText(cInsightsIdx)
                        val tmpCoreInsight = if (st.isNull(cCoreInsightIdx)) null else st.getText(cCoreInsightIdx)

                        // createdAt must convert to a non-null LocalDateTime. A NULL column or a
                        // null result from the converter throws IllegalStateException and aborts
                        // the whole read.
                        val _tmp = cv.toLocalDateTime(if (st.isNull(cCreatedAtIdx)) null else st.getText(cCreatedAtIdx))
                        val tmpCreatedAt = _tmp ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        // Reading a NULL integer gives 0, so a NULL isSynced becomes false rather
                        // than an error. ptsdFlag behaves the same way.
                        val tmpIsSynced = st.getLong(cIsSyncedIdx).toInt() != 0

                        val tmpStructuralType = if (st.isNull(cStructuralTypeIdx)) null else st.getText(cStructuralTypeIdx)
                        // agencyScore is read as Long and narrowed with toInt(), which keeps only
                        // the low 32 bits. For example, a stored 4294967297 becomes 1.
                        val tmpAgencyScore = if (st.isNull(cAgencyScoreIdx)) null else st.getLong(cAgencyScoreIdx).toInt()
                        val tmpDreamEgoRole = if (st.isNull(cDreamEgoRoleIdx)) null else st.getText(cDreamEgoRoleIdx)
                        val tmpDramaticExposition = if (st.isNull(cDramaticExpositionIdx)) null else st.getText(cDramaticExpositionIdx)
                        val tmpDramaticDevelopment = if (st.isNull(cDramaticDevelopmentIdx)) null else st.getText(cDramaticDevelopmentIdx)
                        val tmpDramaticCrisis = if (st.isNull(cDramaticCrisisIdx)) null else st.getText(cDramaticCrisisIdx)
                        val tmpDramaticResolution = if (st.isNull(cDramaticResolutionIdx)) null else st.getText(cDramaticResolutionIdx)
                        val tmpCoreEmotions = if (st.isNull(cCoreEmotionsIdx)) null else st.getText(cCoreEmotionsIdx)
                        val tmpHypotheses = if (st.isNull(cHypothesesIdx)) null else st.getText(cHypothesesIdx)
                        val tmpCompensationNote = if (st.isNull(cCompensationNoteIdx)) null else st.getText(cCompensationNoteIdx)
                        val tmpIntegrationQuestions = if (st.isNull(cIntegrationQuestionsIdx)) null else st.getText(cIntegrationQuestionsIdx)
                        val tmpCreativeIntegration = if (st.isNull(cCreativeIntegrationIdx)) null else st.getText(cCreativeIntegrationIdx)
                        val tmpAtmospherePrimary = if (st.isNull(cAtmospherePrimaryIdx)) null else st.getText(cAtmospherePrimaryIdx)
                        // The intensities follow the same isNull-then-getLong pattern as
                        // agencyScore, so NULL stays null rather than becoming 0.
                        val tmpAtmospherePrimaryIntensity = if (st.isNull(cAtmospherePrimaryIntensityIdx)) null else st.getLong(cAtmospherePrimaryIntensityIdx).toInt()
                        val tmpAtmosphereSecondary = if (st.isNull(cAtmosphereSecondaryIdx)) null else st.getText(cAtmosphereSecondaryIdx)
                        val tmpAtmosphereSecondaryIntensity = if (st.isNull(cAtmosphereSecondaryIntensityIdx)) null else st.getLong(cAtmosphereSecondaryIntensityIdx).toInt()
                        // Among the later columns, lang is the only text value read without an
                        // isNull guard.
                        val tmpLang = st.getText(cLangIdx)
                        val tmpVisionImageBase64 = if (st.isNull(cVisionImageBase64Idx)) null else st.getText(cVisionImageBase64Idx)
                        val tmpVisionVariant = if (st.isNull(cVisionVariantIdx)) null else st.getText(cVisionVariantIdx)
                        val tmpVisionPrompt = if (st.isNull(cVisionPromptIdx)) null else st.getText(cVisionPromptIdx)
                        val tmpVisionSceneHistory = if (st.isNull(cVisionSceneHistoryIdx)) null else st.getText(cVisionSceneHistoryIdx)
                        val tmpVisionEmotionHistory = if (st.isNull(cVisionEmotionHistoryIdx)) null else st.getText(cVisionEmotionHistoryIdx)
                        val tmpVisionSymbolHistory = if (st.isNull(cVisionSymbolHistoryIdx)) null else st.getText(cVisionSymbolHistoryIdx)
                        // visionSelectedIndex is read with getText, so the entity receives it as a
                        // string, not a number.
                        val tmpVisionSelectedIndex = if (st.isNull(cVisionSelectedIndexIdx)) null else st.getText(cVisionSelectedIndexIdx)
                        val tmpVisionLastRefinement = if (st.isNull(cVisionLastRefinementIdx)) null else st.getText(cVisionLastRefinementIdx)

                        // Unlike createdAt, a missing or unconvertible
                        // visionLastRefinementAppliedAt is kept as null.
                        val tmpVisionLastRefinementAppliedAt = cv.toLocalDateTime(if (st.isNull(cVisionLastRefinementAppliedAtIdx)) null else st.getText(cVisionLastRefinementAppliedAtIdx))

                        val tmpVisionMetadataV6 = if (st.isNull(cVisionMetadataV6Idx)) null else st.getText(cVisionMetadataV6Idx)
                        val tmpAetherTagsJson = if (st.isNull(cAetherTagsJsonIdx)) null else st.getText(cAetherTagsJsonIdx)
                        val tmpEmotionalEchoJson = if (st.isNull(cEmotionalEchoJsonIdx)) null else st.getText(cEmotionalEchoJsonIdx)
                        val tmpSymbolAlternatives = if (st.isNull(cSymbolAlternativesIdx)) null else st.getText(cSymbolAlternativesIdx)
                        val tmpEvidencedHypotheses = if (st.isNull(cEvidencedHypothesesIdx)) null else st.getText(cEvidencedHypothesesIdx)
                        val tmpMethodologicalConfidence = if (st.isNull(cMethodologicalConfidenceIdx)) null else st.getText(cMethodologicalConfidenceIdx)
                        val tmpLinguisticMarkersJson = if (st.isNull(cLinguisticMarkersJsonIdx)) null else st.getText(cLinguisticMarkersJsonIdx)
                        val tmpNullHypothesesJson = if (st.isNull(cNullHypothesesJsonIdx)) null else st.getText(cNullHypothesesJsonIdx)
                        val tmpPtsdFlag = st.getLong(cPtsdFlagIdx).toInt() != 0
                        val tmpPtsdNote = if (st.isNull(cPtsdNoteIdx)) null else st.getText(cPtsdNoteIdx)

                        // Arguments are passed by name, so their order here need not match the
                        // constructor's parameter order.
                        AnalysisEntity(
                            id = tmpId,
                            dreamId = tmpDreamId,
                            type = tmpType,
                            interpretation = tmpInterpretation,
                            symbols = tmpSymbols,
                            themes = tmpThemes,
                            emotions = tmpEmotions,
                            recommendations = tmpRecommendations,
                            insights = tmpInsights,
                            coreInsight = tmpCoreInsight,
                            createdAt = tmpCreatedAt,
                            isSynced = tmpIsSynced,
                            structuralType = tmpStructuralType,
                            agencyScore = tmpAgencyScore,
                            dreamEgoRole = tmpDreamEgoRole,
                            dramaticExposition = tmpDramaticExposition,
                            dramaticDevelopment = tmpDramaticDevelopment,
                            dramaticCrisis = tmpDramaticCrisis,
                            dramaticResolution = tmpDramaticResolution,
                            coreEmotions = tmpCoreEmotions,
                            hypotheses = tmpHypotheses,
                            compensationNote = tmpCompensationNote,
                            integrationQuestions = tmpIntegrationQuestions,
                            creativeIntegration = tmpCreativeIntegration,
                            atmospherePrimary = tmpAtmospherePrimary,
                            atmospherePrimaryIntensity = tmpAtmospherePrimaryIntensity,
                            atmosphereSecondary = tmpAtmosphereSecondary,
                            atmosphereSecondaryIntensity = tmpAtmosphereSecondaryIntensity,
                            lang = tmpLang,
                            visionImageBase64 = tmpVisionImageBase64,
                            visionVariant = tmpVisionVariant,
                            visionPrompt = tmpVisionPrompt,
                            visionSceneHistory = tmpVisionSceneHistory,
                            visionEmotionHistory = tmpVisionEmotionHistory,
                            visionSymbolHistory = tmpVisionSymbolHistory,
                            visionSelectedIndex = tmpVisionSelectedIndex,
                            visionLastRefinement = tmpVisionLastRefinement,
                            visionLastRefinementAppliedAt = tmpVisionLastRefinementAppliedAt,
                            visionMetadataV6 = tmpVisionMetadataV6,
                            aetherTagsJson = tmpAetherTagsJson,
                            emotionalEchoJson = tmpEmotionalEchoJson,
                            symbolAlternatives = tmpSymbolAlternatives,
                            evidencedHypotheses = tmpEvidencedHypotheses,
                            methodologicalConfidence = tmpMethodologicalConfidence,
                            linguisticMarkersJson = tmpLinguisticMarkersJson,
                            nullHypothesesJson = tmpNullHypothesesJson,
                            ptsdFlag = tmpPtsdFlag,
                            ptsdNote = tmpPtsdNote,
                        )
                    } else {
                        // No row matched the dream and variant, so the case's result is null.
                        null
                    }
                    // The value leaves the try block as the case's result; the finally block still
                    // runs before it is returned.
                    code
                } finally {
                    // The statement is closed on every path, including the throw from a null
                    // createdAt.
                    st.close()
                }
            }
            // Kind 11 overwrites the tags and title of one dream in a single statement. Captures
            // come in SQL parameter order (tags, title, id), which differs from the parameter
            // order of updateTagsAndTitle in DreamDao.
            11 -> {
                val conn = p1 as SqliteConnection
                val tagsJson = captureA as String
                val newTitle = captureB as String
                val dreamId = captureC as String
                val st = conn.prepare("UPDATE dreams SET tags = ?, title = ? WHERE id = ?")
                try {
                    // Tags are bound as one text value, since the capture is cast to String. Any
                    // list form has to be turned into a string before it reaches this case.
                    st.bindText(1, tagsJson)
                    st.bindText(2, newTitle)
                    st.bindText(3, dreamId)
                    // The update is stepped once. If no dream has this id, nothing changes and no
                    // error is raised.
                    st.step()
                } finally {
                    st.close()
                }
                // The update yields no value, so the case returns Unit once the statement is
                // closed.
                Unit
            }
            // Kind 12 collects the raw tags strings of one user's dreams created at or after
            // since.
            12 -> {
                val conn = p1 as SqliteConnection
                val userId = captureA as String
                // Here the DAO sits in the second capture, not in the third as in kind 10.
                val dao = captureB as DreamDaoImpl
                val since = captureC as LocalDateTime
                // Rows with NULL or empty tags are left out, so each returned string is a
                // non-empty tags value, one per matching dream, in no set order.
                val st = conn.prepare("SELECT tags FROM dreams WHERE userId = ? AND createdAt >= ? AND tags IS NOT NULL AND tags != ''")
                try {
                    st.bindText(1, userId)
                    val _tmp = dao.converters.fromLocalDateTime(since)
                    // since goes through the same converter used for stored dates, so >= compares
                    // converted text. If the converter yields null, NULL is bound; createdAt >=
                    // NULL is never true, so the result is an empty list.
                    if (_tmp == null) st.bindNull(2) else st.bindText(2, _tmp)

                    // Each tags value is added as-is. Nothing here splits a stored value into
                    // separate tags.
                    val out = ArrayList<String>()
                    while (st.step()) {
                        // Column 0 is tags, the only selected column.
                        out.add(st.getText(0))
                    }
                    out
                } finally {
                    st.close()
                }
            }
            // Kind 13 is handed to queryDreamsByTag, which reads its own three captures and uses
            // p1 as the connection.
            13 -> queryDreamsByTag(p1)
            // Kind 14 counts notifications whose createdAt falls in the range from startOfDay to
            // endOfDay.
            14 -> {
                val conn = p1 as SqliteConnection
                // The NotificationDaoImpl in the first capture is used only for its converters.
                val dao = captureA as NotificationDaoImpl
                val startOfDay = captureB as LocalDateTime
                val endOfDay = captureC as LocalDateTime
                // Both bounds are inclusive, so a notification created exactly at endOfDay is
                // counted. A null from the converter binds NULL, and the count is then 0.
                val st = conn.prepare("SELECT COUNT(*) FROM notifications WHERE createdAt >= ? AND createdAt <= ?")
                try {
                    // Both bounds go through the same converter as stored dates, so >= and <=
                    // compare text. The range holds only if converted text sorts in the same order
                    // as the times it encodes.
                    val _tmp = dao.converters.fromLocalDateTime(startOfDay)
                    if (_tmp == null) st.bindNull(1) else st.bindText(1, _tmp)

                    val _tmp_1 = dao.converters.fromLocalDateTime(endOfDay)
                    if (_tmp_1 == null) st.bindNull(2) else st.bindText(2, _tmp_1)

                    // COUNT(*) always yields one row, so the 0 branch is only a fallback for a
                    // failed step.
                    if (st.step()) {
                        // COUNT(*) is read as a 64-bit value and narrowed with toInt() for the Int
                        // result.
                        st.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    st.close()
                }
            }
            else -> throw IllegalArgumentException("No query for kind $kind")
        }
    }

    /**
     * Returns all dreams of userId whose tags text contains tag, newest date first, or an empty
     * list if none match.
     */
    private fun queryDreamsByTag(p1: Any?): Any? {
        // The casts mirror kind 13's captures: user id, then tag, then the DreamDaoImpl whose
        // converters parse the three date columns.
        val conn = p1 as SqliteConnection
        val userId = captureA as String
        val tag = captureB as String
        val dao = captureC as DreamDaoImpl
        val converters = dao.converters
        // LIKE with '%' on both sides is a substring match on the raw tags text, so tag "sea" also
        // matches a row tagged "seaside". Any % or _ inside tag acts as a wildcard, not a literal.
        val sql = "SELECT * FROM dreams WHERE userId = ? AND tags LIKE '%' || ? || '%' ORDER BY date DESC"
        val st = conn.prepare(sql)
        try {
            st.bindText(1, userId)
            st.bindText(2, tag)
            // Indexes are resolved once before the loop and reused for every row.
            val columnIndex = CursorUtil.columnIndex(st, "id")
            val columnIndex_1 = CursorUtil.columnIndex(st, "userId")
            val columnIndex_2 = CursorUtil.columnIndex(st, "title")
            val columnIndex_3 = CursorUtil.columnIndex(st, "content")
            val columnIndex_4 = CursorUtil.columnIndex(st, "date")
            val columnIndex_5 = CursorUtil.columnIndex(st, "mood")
            val columnIndex_6 = CursorUtil.columnIndex(st, "tags")
            val columnIndex_7 = CursorUtil.columnIndex(st, "isLucid")
            val columnIndex_8 = CursorUtil.columnIndex(st, "recurring")
            val columnIndex_9 = CursorUtil.columnIndex(st, "intensity")
            val columnIndex_10 = CursorUtil.columnIndex(st, "clarity")
            val columnIndex_11 = CursorUtil.columnIndex(st, "emotions")
            val columnIndex_12 = CursorUtil.columnIndex(st, "createdAt")
            val columnIndex_13 = CursorUtil.columnIndex(st, "updatedAt")
            val columnIndex_14 = CursorUtil.columnIndex(st, "isSynced")
            val columnIndex_15 = CursorUtil.columnIndex(st, "analysisCount")
            val columnIndex_16 = CursorUtil.columnIndex(st, "analysisVersion")
            val columnIndex_17 = CursorUtil.columnIndex(st, "taxonomyVersion")
            val columnIndex_18 = CursorUtil.columnIndex(st, "modelProvider")
            val columnIndex_19 = CursorUtil.columnIndex(st, "modelName")
            val columnIndex_20 = CursorUtil.columnIndex(st, "qualityScore")
            val columnIndex_21 = CursorUtil.columnIndex(st, "enrichmentJson")
            val columnIndex_22 = CursorUtil.columnIndex(st, "enrichmentStatus")
            val columnIndex_23 = CursorUtil.columnIndex(st, "lucidityScore")
            // Filled in the order the query returns rows, with one DreamEntity per row.
            val list = ArrayList<DreamEntity>()
            // Each step() moves to the next row and returns false after the last one, ending the
            // loop. If nothing matches, the loop never runs and the empty list is returned.
            while (st.step()) {
                val fieldId = st.getText(columnIndex)
                val fieldUserId = st.getText(columnIndex_1)
                val fieldTitle = st.getText(columnIndex_2)
                val fieldContent = st.getText(columnIndex_3)
                val dateText = if (st.isNull(columnIndex_4)) null else st.getText(columnIndex_4)
                // A NULL date column passes null to the converter. If the converter's result is
                // null, the check below throws.
                val date = converters.toLocalDateTime(dateText)
                // date, createdAt and updatedAt must all convert to non-null. Any one failing
                // throws IllegalStateException and discards the rows built so far.
                checkNotNull(date) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }

                val dreamDate = date
                val mood = if (st.isNull(columnIndex_5)) null else st.getText(columnIndex_5)
                // A NULL tags value makes the LIKE condition NULL, so rows that reach this line
                // always have non-null tags.
                val tags = st.getText(columnIndex_6)
                // Boolean columns are stored as integers, and any non-zero value reads as true.
                // For example, 1 and 2 both become true, and only 0 is false.
                val isLucid = st.getLong(columnIndex_7).toInt() != 0
                val recurring = st.getLong(columnIndex_8).toInt() != 0
                // intensity and clarity have no null guard, so a NULL in either reads as 0 rather
                // than failing.
                val intensity = st.getLong(columnIndex_9).toInt()
                val clarity = st.getLong(columnIndex_10).toInt()
                val emotions = st.getText(columnIndex_11)
                val createdText = if (st.isNull(columnIndex_12)) null else st.getText(columnIndex_12)
                val created = converters.toLocalDateTime(createdText)
                checkNotNull(created) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }

                val createdAt = created
                val updatedText = if (st.isNull(columnIndex_13)) null else st.getText(columnIndex_13)
                val updated = converters.toLocalDateTime(updatedText)
                checkNotNull(updated) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }

                val updatedAt = updated
                val isSynced = st.getLong(columnIndex_14).toInt() != 0
                // analysisCount is narrowed from Long in the same way, and a NULL count reads as
                // 0.
                val analysisCount = st.getLong(columnIndex_15).toInt()
                val analysisVersion = st.getText(columnIndex_16)
                val taxonomyVersion = st.getText(columnIndex_17)
                val modelProvider = st.getText(columnIndex_18)
                val modelName = st.getText(columnIndex_19)
                // qualityScore and enrichmentJson are the only nullable numeric and JSON fields
                // here. The other text columns are read as non-null.
                val qualityScore = if (st.isNull(columnIndex_20)) null else st.getLong(columnIndex_20).toInt()
                val enrichmentJson = if (st.isNull(columnIndex_21)) null else st.getText(columnIndex_21)
                val enrichmentStatus = st.getText(columnIndex_22)
                // lucidityScore is read as a double and narrowed to Float. A NULL column reads as
                // 0.0.
                val lucidityScore = st.getDouble(columnIndex_23).toFloat()
                val entity = DreamEntity(
                    id = fieldId,
                    userId = fieldUserId,
                    title = fieldTitle,
                    content = fieldContent,
                    date = dreamDate,
                    mood = mood,
                    tags = tags,
                    isLucid = isLucid,
                    recurring = recurring,
                    intensity = intensity,
                    clarity = clarity,
                    emotions = emotions,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    isSynced = isSynced,
                    analysisCount = analysisCount,
                    analysisVersion = analysisVersion,
                    taxonomyVersion = taxonomyVersion,
                    modelProvider = modelProvider,
                    modelName = modelName,
                    qualityScore = qualityScore,
                    enrichmentJson = enrichmentJson,
                    enrichmentStatus = enrichmentStatus,
                    lucidityScore = lucidityScore,
                )
                list.add(entity)
            }
            // The list is returned from inside try, and the finally below closes the statement
            // before the list reaches the caller.
            return list
        } finally {
            // The statement is closed even when a date check throws mid-loop.
            st.close()
        }
    }
}
