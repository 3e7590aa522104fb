package com.galveren.app.core.repository

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamInput
import kotlinx.coroutines.flow.Flow

/**
 * Interface for dream repository operations.
 * Follows repository pattern for data access abstraction.
 */
interface IDreamRepository {

    /**
     * Get all dreams as a Flow for reactive updates.
     */
    fun getAllDreams(): Flow<List<Dream>>

    /**
     * Get dream by ID.
     */
    fun getDreamById(dreamId: String): Flow<Dream?>

    /**
     * Create a new dream.
     */
    suspend fun createDream(input: DreamInput): Result<Dream>

    /**
     * Update an existing dream.
     */
    suspend fun updateDream(dreamId: String, input: DreamInput): Result<Dream>

    /**
     * Delete a dream.
     */
    suspend fun deleteDream(dreamId: String): Result<Unit>

    /**
     * Get today's dream count.
     */
    suspend fun getTodaysDreamCount(): Int

    /**
     * Get current streak (consecutive days with dreams).
     */
    suspend fun getCurrentStreak(): Int

    /**
     * Sync dreams from remote.
     */
    suspend fun syncDreams(): Result<Unit>

    /** Download all dreams from Supabase. */
    suspend fun downloadFromSupabase(): Result<Int>
}
