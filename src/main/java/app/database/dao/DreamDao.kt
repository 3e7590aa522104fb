/*
 * Declares the data-access contract for dream records. Flow-returning queries keep observers
 * updated as rows change, while suspend functions do one-off reads, writes, counts and
 * single-field updates keyed by dream id or user id.
 */
package app.database.dao

import com.galveren.app.core.database.entity.DreamEntity

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

/**
 * Dream access; Flow methods emit again on data changes, suspend-style methods return once through
 * the continuation.
 */
interface DreamDao {

    suspend fun insertDream(dream: DreamEntity)

    suspend fun insertDreams(dreams: List<DreamEntity>)

    /**
     * Start and end dates are passed as strings, so their format must match how dates are stored
     * for the range to work.
     */
    fun getDreamsByDateRange(userId: String, startDate: String, endDate: String): Flow<List<DreamEntity>>

    fun getLucidDreams(userId: String): Flow<List<DreamEntity>>

    fun getRecurringDreams(userId: String): Flow<List<DreamEntity>>

    /**
     * The global variants take no user id and cover dreams of every user.
     */
    fun getAllDreamsGlobal(): Flow<List<DreamEntity>>

    fun getAllDreams(userId: String): Flow<List<DreamEntity>>

    /**
     * Returns null when no dream has this id. getDreamByIdFlow offers the same lookup as a stream.
     */
    suspend fun getDreamById(id: String): DreamEntity?

    fun getDreamByIdFlow(id: String): Flow<DreamEntity?>

    suspend fun updateDream(dream: DreamEntity)

    suspend fun deleteDream(dream: DreamEntity)

    suspend fun deleteDreamById(id: String)

    /**
     * Takes only the id and the new value, so a caller can change this one field without first
     * loading the entity. The same holds for the two updates below.
     */
    suspend fun updateIsLucid(id: String, isLucid: Boolean)

    suspend fun updateRecurring(id: String, recurring: Boolean)

    suspend fun updateLucidityScore(id: String, lucidityScore: Float)

    /**
     * Tags travel as a single string, not a list.
     */
    suspend fun updateTagsAndTitle(id: String, tags: String, title: String)

    /**
     * Increments the analysis count of one dream by id, rather than setting it from a value the
     * caller computed.
     */
    suspend fun incrementAnalysisCount(id: String)

    /**
     * Returns a plain list once rather than a Flow. markAsSynced takes a single id, so marking a
     * returned batch takes one call per dream.
     */
    suspend fun getUnsyncedDreams(): List<DreamEntity>

    suspend fun markAsSynced(id: String)

    fun getDreamsByTag(userId: String, tag: String): Flow<List<DreamEntity>>

    /**
     * Both counts are one-shot suspend values and do not update when dreams change.
     */
    suspend fun getDreamCount(userId: String): Int

    suspend fun getDreamCountGlobal(): Int

    /**
     * Acts on every dream of one user, unlike deleteDream and deleteDreamById, which act on a
     * single record.
     */
    suspend fun deleteAllUserDreams(userId: String)

    suspend fun getAllTags(userId: String): List<String>

    /**
     * Returns tag strings for one user from dreams since the given time.
     */
    suspend fun getDreamTagsSince(userId: String, since: LocalDateTime): List<String>
}
