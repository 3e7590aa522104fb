package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import kotlinx.coroutines.flow.Flow
import na.l_2

/**
 * Interface for analysis repository operations.
 */
interface IAnalysisRepository {

    /**
     * Create a new analysis for a dream.
     */
    suspend fun createAnalysis(
        dreamId: String,
        dreamText: String,
        type: AnalysisType,
        associationContext: String? = null,
        preflight: AnalyzePreflightResponse? = null
    ): Result<Analysis>

    /**
     * The Int in a successful result is a count returned by the implementation.
     */
    suspend fun downloadFromSupabase(): Result<Int>

    /**
     * A flow that re-emits whenever the analyses for this dream change.
     */
    fun getAnalysesForDream(dreamId: String): Flow<List<Analysis>>

    fun getAllAnalyses(): Flow<List<Analysis>>

    /**
     * A successful result may hold null when no analysis of that type exists.
     */
    suspend fun getAnalysisByType(dreamId: String, type: AnalysisType): Result<Analysis?>

    /**
     * Delete analysis by ID.
     */
    suspend fun deleteAnalysis(analysisId: String): Result<Unit>

    /**
     * Do a preflight analysis before creating the final analysis.
     */
    suspend fun preflight(dreamId: String, dreamText: String): Result<AnalyzePreflightResponse>

    /**
     * Returns plain lists of l_2 rather than Result, so failures surface as exceptions.
     */
    suspend fun getPreflightQA(dreamId: String): List<l_2>
    /**
     * Answers map keys to values as given; wakeAffect is stored alongside them.
     */
    suspend fun savePreflightAnswers(dreamId: String, wakeAffect: String, answers: Map<String, String>)
}
