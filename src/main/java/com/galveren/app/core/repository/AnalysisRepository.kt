/*
 * Creates and stores the AI analyses of dreams and the preflight data that comes before them.
 * createAnalysis builds a request from the cached language, the user's first name and a Health
 * Connect sleep summary, sends it with one retry on IOException, and maps the answer to an
 * AnalysisEntity. That entity is written to Room, the dream's counter is raised, and then the
 * entity is passed on for the Supabase copy. preflight stores the backend's questions,
 * savePreflightAnswers stores the user's answers as a JSON list of question/answer maps, and
 * getPreflightQA reads that list back. Most methods catch exceptions and return them as
 * Result.Error.
 */
package com.galveren.app.core.repository

import android.content.Context
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.PreflightDao
import app.sync.remote.AnalysisRepository2
import app.sync.remote.SupabaseDreamClient
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamSymbol
import com.galveren.app.core.data.model.EvidencedHypothesis
import com.galveren.app.core.data.model.LinguisticMarker
import com.galveren.app.core.data.model.NullHypothesis
import com.galveren.app.core.data.model.SymbolAnalysis
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.PreflightEntity
import com.galveren.app.core.database.entity.toDomain
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.network.dto.AnalyzeDreamSpecificRequest
import com.galveren.app.core.network.dto.AnalyzeDreamSpecificResponse
import com.galveren.app.core.network.dto.AnalyzePreflightRequest
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import com.galveren.app.core.network.dto.toDomain
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.Gson
import health.metrics.HealthConnectManager
import java.io.IOException
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import na.l_2

/**
 * The AI analyses of the dreams, offline-first like DreamRepository: each analysis the backend
 * returns is stored in the Room "analyses" table first, then copied to Supabase; the preflight
 * questions and the user's answers are kept in "preflight_results".
 */
class AnalysisRepository(
    private val analysisDao: AnalysisDao,
    private val dreamDao: DreamDao,
    val apiService: GalverenApiService,
    private val gson: Gson,
    private val userPreferencesManager: UserPrefsRepository,
    private val context: Context,
    private val remoteDataSource: SupabaseDreamClient,
    private val tokenManager: AuthTokenStore,
    private val healthConnectManager: HealthConnectManager,
    private val dreamRepository: DreamRepository,
    private val preflightDao: PreflightDao,
    private val remoteAnalyses: AnalysisRepository2
) : IAnalysisRepository {

    /**
     * A SupervisorJob keeps one failed warm-up call from cancelling the scope, so later warm-ups
     * can still launch.
     */
    private val warmUpScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Without a stored user id, requests are sent with "local-user".
     */
    private suspend fun getUserId(): String = tokenManager.getUserId() ?: "local-user"

    /** Wakes the backend early with a health request; its answer and any failure are ignored. */
    fun warmUp() {
        warmUpScope.launch {
            // runCatching swallows every failure, including a missing network, so warm-up never
            // reaches the caller.
            runCatching { apiService.healthCheck() }
        }
    }

    // ─── Analysis ────────────────────────────────────────────────────────────

    override suspend fun createAnalysis(
        dreamId: String,
        dreamText: String,
        type: AnalysisType,
        associationContext: String?,
        preflight: AnalyzePreflightResponse?
    ): Result<Analysis> {
        // The outer try also catches an IOException from the second attempt and turns it into
        // Result.Error.
        return try {
            // The language is read once and used for both the request and the stored row, so the
            // row's lang matches what the backend was asked for.
            val lang = userPreferencesManager.getCachedLanguage()
            val request = AnalyzeDreamSpecificRequest(
                userId = getUserId(),
                dreamId = dreamId,
                dreamText = dreamText,
                analysisType = type.name.lowercase(),
                userName = userPreferencesManager.getFirstName(),
                lang = lang,
                bioContext = loadBioContext(),
                associationContext = associationContext
            )
            // A request that fails on the way (no answer at all) is sent once more.
            val response = try {
                // The call goes through a callable built from this repository and the request,
                // which is invoked at once.
                AnalysisRepositoryCreateAnalysisResponse(this, request)()
            } catch (e: IOException) {
                // Only an IOException leads to this second attempt. An HTTP error answer is not
                // retried, and a second IOException goes to the outer catch.
                AnalysisRepositoryCreateAnalysisRetryResponse(this, request)()
            }
            val body = response.body()
            // A body whose success flag is false is also a failure; with HTTP 200 the message
            // reads "HTTP 200".
            if (!response.isSuccessful || body == null || !body.success) {
                return Result.Error(Exception("Analysis failed: HTTP ${response.code()}"))
            }
            // Each call gives the entity a new random UUID, so two runs for the same dream and
            // type produce two different ids.
            val entity = body.toEntity(dreamId, type, lang, preflight)
            // The local row comes first; the cloud copy is best effort.
            analysisDao.insertAnalysis(entity)
            // The counter rises only after the insert returned without throwing.
            dreamDao.incrementAnalysisCount(dreamId)
            // Its result is not used, and any exception it throws would give Result.Error even
            // though the row and the counter were already written.
            syncAnalysisToSupabase(tokenManager, remoteAnalyses, entity)
            Result.Success(entity.toDomain())
        } catch (e: Exception) {
            Result.Error(e, "Failed to create analysis: ${e.message}")
        }
    }

    override fun getAnalysesForDream(dreamId: String): Flow<List<Analysis>> =
        AnalysisRepositoryGetAnalysesForDreamMap(analysisDao.getAnalysesForDream(dreamId))

    override fun getAllAnalyses(): Flow<List<Analysis>> =
        AnalysisRepositoryGetAllAnalysesMap(analysisDao.getAllAnalyses())

    fun getAnalysesWithVisions(): Flow<List<Analysis>> =
        AnalysisRepositoryGetAnalysesWithVisionsMap(analysisDao.getAnalysesWithVisions())

    override suspend fun getAnalysisByType(dreamId: String, type: AnalysisType): Result<Analysis?> {
        return try {
            // The lookup matches type name and current language, so a row stored with lang "de"
            // gives Success(null) while the cached language is "en".
            val entity = analysisDao.getAnalysisByType(dreamId, type.name, userPreferencesManager.getCachedLanguage())
            Result.Success(entity?.toDomain())
        } catch (e: Exception) {
            Result.Error(e, "Failed to load analysis: ${e.message}")
        }
    }

    override suspend fun deleteAnalysis(analysisId: String): Result<Unit> {
        return try {
            // Only the local Room row is removed; no remote call is made here.
            analysisDao.deleteAnalysisById(analysisId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e, "Failed to delete analysis: ${e.message}")
        }
    }

    // ─── Preflight ───────────────────────────────────────────────────────────

    override suspend fun preflight(dreamId: String, dreamText: String): Result<AnalyzePreflightResponse> {
        return try {
            val request = AnalyzePreflightRequest(
                userId = getUserId(),
                dreamId = dreamId,
                dreamText = dreamText,
                lang = userPreferencesManager.getCachedLanguage()
            )
            // Unlike createAnalysis, there is no second attempt when this call fails.
            val response = AnalysisRepositoryPreflightResponse(this, request)()
            val body = response.body()
            // Only the HTTP status and a missing body count as failure here; the body has no
            // success flag checked.
            if (!response.isSuccessful || body == null) {
                return Result.Error(Exception("Preflight failed: HTTP ${response.code()}"))
            }
            // The explicit list types make Gson write each generic list with its element type. The
            // answers column is not among the named arguments, so it takes the entity's default.
            preflightDao.insert(
                PreflightEntity(
                    dreamId = dreamId,
                    linguisticMarkersJson = gson.toJson(body.linguisticMarkers, AnalysisRepositoryPreflightListType().type),
                    nullHypothesesJson = gson.toJson(body.nullHypotheses, AnalysisRepositoryPreflightHypoType().type),
                    ptsdFlag = body.ptsdFlag,
                    ptsdNote = body.ptsdNote,
                    wakeAffectQuestion = body.wakeAffectQuestion,
                    associationQuestionsJson = gson.toJson(body.associationQuestions, AnalysisRepositoryPreflightAqType().type),
                    createdAt = System.currentTimeMillis()
                )
            )
            // Returns the network body itself, which createAnalysis can later receive as its
            // preflight argument.
            Result.Success(body)
        } catch (e: Exception) {
            Result.Error(e, "Preflight failed: ${e.message}")
        }
    }

    override suspend fun getPreflightQA(dreamId: String): List<l_2> {
        // No row, or a row with no answers yet, gives an empty list.
        val json = preflightDao.getByDreamId(dreamId)?.associationAnswersJson ?: return emptyList()
        // Gson gives null for a JSON "null", and that case is also turned into an empty list.
        val rows: List<Map<String, String>> = gson.fromJson(json, AnalysisRepositoryGetPreflightQAListType().type) ?: return emptyList()
        // A missing question or answer key becomes an empty string rather than null.
        return rows.map { l_2(it["question"].orEmpty(), it["answer"].orEmpty()) }
    }

    override suspend fun savePreflightAnswers(dreamId: String, wakeAffect: String, answers: Map<String, String>) {
        // The existing row supplies the wake-affect question and decides between update and
        // insert.
        val existing = preflightDao.getByDreamId(dreamId)
        // The wake affect is kept as the answer to the preflight's wake-affect question.
        val rows = listOf(mapOf("question" to (existing?.wakeAffectQuestion ?: WAKE_AFFECT), "answer" to wakeAffect)) +
            answers.map { (question, answer) -> mapOf("question" to question, "answer" to answer) }
        // With the question "How did you feel?", wakeAffect "calm" and one answer, the JSON holds
        // two rows, and the wake-affect row comes first.
        val json = gson.toJson(rows, AnalysisRepositoryGetPreflightQAListType().type)
        if (existing != null) {
            // Updating only the answers keeps the stored markers, hypotheses and questions of an
            // earlier preflight.
            preflightDao.updateAnswers(dreamId, json)
        } else {
            // The arguments are positional, so their order must follow the PreflightEntity
            // constructor. They leave the preflight fields null and the flag false, and they fill
            // only the answers and the time.
            preflightDao.insert(
                PreflightEntity(dreamId, null, null, false, null, null, null, json, System.currentTimeMillis())
            )
        }
    }

    // ─── Vision ──────────────────────────────────────────────────────────────

    /**
     * Keeps a generated vision image as a VISION analysis of the dream: the image as base64 text
     * (decoded to a Bitmap where it is shown), its variant (the image type) and its prompt in the
     * vision columns; the cloud copy follows as for every analysis.
     */
    suspend fun saveVisionResult(dreamId: String, style: String, visionUrl: String, prompt: String): Result<Analysis> {
        return try {
            // The list columns get "[]" and the text columns "", so readers that parse them find
            // empty values. The visionUrl argument is stored unchanged in visionImageBase64.
            val entity = AnalysisEntity(
                id = UUID.randomUUID().toString(),
                dreamId = dreamId,
                type = AnalysisType.VISION.name,
                interpretation = "",
                symbols = "[]",
                themes = "",
                emotions = "",
                recommendations = "[]",
                createdAt = LocalDateTime.now(),
                lang = userPreferencesManager.getCachedLanguage(),
                visionImageBase64 = visionUrl,
                visionVariant = style,
                visionPrompt = prompt
            )
            // Unlike createAnalysis, the dream's analysis counter is not raised for a vision.
            analysisDao.insertAnalysis(entity)
            syncAnalysisToSupabase(tokenManager, remoteAnalyses, entity)
            Result.Success(entity.toDomain())
        } catch (e: Exception) {
            Result.Error(e, "Failed to save vision: ${e.message}")
        }
    }

    // ─── downloadFromSupabase ────────────────────────────────────────────────

    /** Restores the cloud copy of the analyses of every dream stored here; the dreams come first. */
    override suspend fun downloadFromSupabase(): Result<Int> {
        return try {
            // Without an access token nothing is fetched, and an Error is returned at once.
            val token = tokenManager.getAccessToken() ?: return Result.Error(Exception("No user ID"))
            var count = 0
            // first() takes one snapshot of the local dreams. Only those dreams are queried, with
            // one remote call each.
            for (dream in dreamDao.getAllDreamsGlobal().first()) {
                val analyses = remoteAnalyses.fetchAnalyses(dream.id, token)
                // Rows that came from the cloud are stored already marked as synced.
                analysisDao.insertAnalyses(analyses.map { it.copy(isSynced = true) })
                // The count is the total number of rows received; dreams with 2, 0 and 1 analyses
                // give 3. A failure midway keeps the earlier inserts but returns Error.
                count += analyses.size
            }
            Result.Success(count)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    // ─── Mapping ─────────────────────────────────────────────────────────────

    /** Last night's sleep from Health Connect as a short text; null without a provider or data. */
    private suspend fun loadBioContext(): String? = try {
        // A null summary gives null, and any exception also gives null, so the analysis is still
        // requested without the bio context.
        healthConnectManager.loadSleepSummary()?.let {
            "rem_avg_bpm=${it.remAverageBpm}; rem_avg_hrv=${it.remAverageHrv}; heart_rate_score=${it.heartRateScore}"
        }
    } catch (e: Exception) {
        null
    }

    /**
     * title goes to themes and mood goes to emotions. The recommendations hold at most the one
     * action step, and each optional list is written only when present; otherwise its column stays
     * null.
     */
    private fun AnalyzeDreamSpecificResponse.toEntity(
        dreamId: String,
        type: AnalysisType,
        lang: String,
        preflight: AnalyzePreflightResponse?
    ) = AnalysisEntity(
        id = UUID.randomUUID().toString(),
        dreamId = dreamId,
        type = type.name,
        interpretation = analysis,
        symbols = gson.toJson(symbols.map { DreamSymbol(it.name, it.meaning) }),
        themes = title,
        emotions = mood,
        recommendations = gson.toJson(listOfNotNull(actionStep)),
        coreInsight = coreInsight,
        createdAt = LocalDateTime.now(),
        structuralType = structuralType,
        agencyScore = agencyScore,
        dreamEgoRole = dreamEgoRole,
        dramaticExposition = dramaticExposition,
        dramaticDevelopment = dramaticDevelopment,
        dramaticCrisis = dramaticCrisis,
        dramaticResolution = dramaticResolution,
        coreEmotions = coreEmotions?.let { gson.toJson(it) },
        hypotheses = hypotheses?.let { gson.toJson(it) },
        compensationNote = compensationNote,
        integrationQuestions = integrationQuestions?.let { gson.toJson(it) },
        creativeIntegration = creativeIntegration,
        atmospherePrimary = atmospherePrimary,
        atmospherePrimaryIntensity = atmospherePrimaryIntensity,
        atmosphereSecondary = atmosphereSecondary,
        atmosphereSecondaryIntensity = atmosphereSecondaryIntensity,
        lang = lang,
        aetherTagsJson = aetherTags?.let { gson.toJson(it) },
        emotionalEchoJson = emotionalEcho?.toDomain()?.let { gson.toJson(it) },
        symbolAlternatives = symbolAlternatives?.let { list ->
            gson.toJson(list.map { SymbolAnalysis(it.symbol, it.primary, it.alternatives, it.evidence, it.textAnchor) })
        },
        evidencedHypotheses = evidencedHypotheses?.let { list ->
            gson.toJson(list.map { EvidencedHypothesis(it.text, it.evidence, it.textAnchor) })
        },
        methodologicalConfidence = methodologicalConfidence,
        // The preflight's findings travel with the analysis they were made for.
        linguisticMarkersJson = preflight?.let { p ->
            gson.toJson(p.linguisticMarkers.map { LinguisticMarker(it.marker, it.textAnchor, it.observation) })
        },
        nullHypothesesJson = preflight?.let { p ->
            gson.toJson(p.nullHypotheses.map { NullHypothesis(it.hypothesis, it.assessment, it.note) })
        },
        ptsdFlag = preflight?.ptsdFlag ?: false,
        ptsdNote = preflight?.ptsdNote
    )

    // ─── Stats ───────────────────────────────────────────────────────────────

    /** Every stored analysis, emitted again on each change: what the stats screen computes from. */
    fun observeAllAnalyses(): Flow<List<Analysis>> = getAllAnalyses()

    private companion object {
        // The question text used for the wake-affect row when no preflight row exists yet.
        const val WAKE_AFFECT = "wake_affect"
    }
}
