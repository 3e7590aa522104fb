/*
 * Declares the analyses table's operations: writes, lookups, vision queries, sync state, deletes
 * and counts. Flow-returning queries are plain functions, and everything else suspends.
 */
package app.database.dao

import com.galveren.app.core.database.entity.AnalysisEntity


import kotlinx.coroutines.flow.Flow

/**
 * Analysis access; suspend-style methods return Object and deliver results through the
 * continuation.
 */
interface AnalysisDao {

    suspend fun insertAnalysis(analysis: AnalysisEntity)

    suspend fun insertAnalyses(analyses: List<AnalysisEntity>)

    /**
     * A stream of this dream's analyses instead of a one-time read.
     */
    fun getAnalysesForDream(dreamId: String): Flow<List<AnalysisEntity>>

    suspend fun getAnalysisById(id: String): AnalysisEntity?

    /**
     * The lookup matches on dream id, analysis type and model together, so the same type from
     * another model is a separate row.
     */
    suspend fun getAnalysisByType(dreamId: String, analysisType: String, modelUsed: String): AnalysisEntity?

    fun getAllAnalyses(): Flow<List<AnalysisEntity>>

    suspend fun getUnsyncedAnalyses(): List<AnalysisEntity>

    suspend fun updateAnalysis(analysis: AnalysisEntity)

    suspend fun deleteAnalysis(analysis: AnalysisEntity)

    /**
     * Deletes by key alone, whereas deleteAnalysis takes the whole entity.
     */
    suspend fun deleteAnalysisById(id: String)

    /**
     * Removes every analysis of one dream in one call.
     */
    suspend fun deleteAnalysesForDream(dreamId: String)

    /**
     * Sets the synced state for one analysis by id; getUnsyncedAnalyses reads the other side of
     * that state.
     */
    suspend fun markAsSynced(id: String)

    /**
     * Also matches imageUrl, unlike getVisionAnalysisForDream, which takes only the dream id.
     */
    suspend fun getVisionForDream(dreamId: String, imageUrl: String): AnalysisEntity?

    fun getAnalysesWithVisions(): Flow<List<AnalysisEntity>>

    suspend fun getVisionAnalysisForDream(dreamId: String): AnalysisEntity?

    /**
     * Updates vision fields on an existing row chosen by id.
     */
    suspend fun updateVisionData(id: String, imageUrl: String, promptUsed: String, modelUsed: String)

    /**
     * Counts are delivered as boxed Integer through the continuation.
     */
    suspend fun getAnalysisCount(dreamId: String): Int

    /**
     * Covers every dream, whereas getAnalysisCount counts only one.
     */
    suspend fun getTotalAnalysisCount(): Int
}
