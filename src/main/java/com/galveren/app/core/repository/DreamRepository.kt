/*
 * Keeps dreams in a local database as the source of truth and mirrors them to a remote store
 * through a persistent queue of sync jobs. Writes land locally first. Create tries an immediate
 * upload and queues a job only on failure, while update and delete always queue a job and then
 * drain the queue at once. The same drain runs from syncDreams and syncPendingJobs, retrying
 * failed jobs with growing delays until they succeed or run out of retries. The rest of the class
 * reads dreams back through the same entity-to-domain mapping, asks the backend to enrich a dream
 * and adjusts its lucidity score, and computes date-window statistics for the current user.
 */
package com.galveren.app.core.repository

import androidx.work.WorkManager
import app.database.dao.DreamDao
import app.database.dao.SyncJobDao
import app.sync.remote.SupabaseDreamClient
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamEnrichment
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.data.model.DreamMood
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.SyncJobEntity
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.network.dto.EnrichDreamRequest
import com.galveren.app.core.network.dto.toDomain
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.DreamLucidityScorer
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.Gson
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DreamRepository(
    private val dreamDao: DreamDao,
    private val backendApiService: GalverenApiService,
    private val tokenManager: AuthTokenStore,
    private val syncJobDao: SyncJobDao,
    private val remoteDataSource: SupabaseDreamClient,
    private val gson: Gson,
    private val userPreferencesManager: UserPrefsRepository,
    private val workManager: WorkManager? = null
) : IDreamRepository {

    /**
     * Ids are random UUID strings, so local rows get an id before any remote copy exists.
     */
    private fun generateId(): String = UUID.randomUUID().toString()

    // ── Exponential backoff, capped at 60 seconds ─────────────────────────────
    private fun backoffDelayMs(retryCount: Int): Long =
        minOf((1 shl minOf(retryCount, 6)) * 1000L, 60_000L)

    private suspend fun getUserIdForWrite(): String {
        // Without a saved user id, writes are stored under "local-user", the same key that reads
        // fall back to.
        return tokenManager.getUserId() ?: "local-user"
    }

    // ─── Sync job helpers ─────────────────────────────────────────────────────

    private fun syncJobId(dreamId: String, operation: String) = "dream:$dreamId:$operation"

    /**
     * The payload is a full JSON snapshot of the entity at enqueue time, so later local edits
     * reach the remote store only through a newer job. A new job is due immediately, with five
     * retries allowed.
     */
    private suspend fun enqueueSyncJob(dream: DreamEntity, operation: String) {
        syncJobDao.insert(
            SyncJobEntity(
                id = syncJobId(dream.id, operation),
                entityType = "dream",
                entityId = dream.id,
                operation = operation,
                payloadJson = gson.toJson(dream),
                retryCount = 0,
                maxRetries = 5,
                nextRetryAtEpochMs = System.currentTimeMillis(),
                lastError = null,
                createdAtEpochMs = System.currentTimeMillis(),
                updatedAtEpochMs = System.currentTimeMillis()
            )
        )
    }

    /**
     * Drains at most 50 due jobs per call. Any remaining jobs wait for the next call to this
     * method.
     */
    private suspend fun processPendingSyncJobs() {
        val jobs = syncJobDao.getDueJobs(System.currentTimeMillis(), 50)
        if (jobs.isEmpty()) return
        // Without a user id nothing is uploaded and every due job stays untouched until a later
        // call.
        val userId = tokenManager.getUserId() ?: return

        for (job in jobs) {
            // A payload that cannot be parsed can never be uploaded, so its job is removed instead
            // of retried.
            val dream = runCatching {
                gson.fromJson(job.payloadJson, DreamEntity::class.java)
            }.getOrNull()

            if (dream == null) {
                syncJobDao.delete(job.id)
                continue
            }

            // Any operation other than "delete" is treated as an upload of the snapshot under the
            // current user id.
            val result = if (job.operation == "delete") remoteDataSource.deleteDream(dream.id) else remoteDataSource.uploadDream(dream, userId)
            if (result.isSuccess) {
                // On success the dream is flagged as synced, including after a delete, when the
                // local row was already removed before the drain.
                dreamDao.markAsSynced(dream.id)
                syncJobDao.delete(job.id)
            } else {
                // With maxRetries 5, failures update the job while retryCount runs from 0 to 4. A
                // failure seen at retryCount 5 removes the job, so it is tried six times in all.
                val retry = job.retryCount + 1
                if (job.retryCount >= job.maxRetries) {
                    syncJobDao.delete(job.id)
                } else {
                    syncJobDao.update(
                        SyncJobEntity.withRetryState(job,
                            retryCount = retry,
                            nextRetryAtEpochMs = System.currentTimeMillis() + backoffDelayMs(job.retryCount),
                            lastError = result.exceptionOrNull()?.message,
                            updatedAtEpochMs = System.currentTimeMillis()
                        )
                    )
                }
            }
        }
    }

    // ─── Core CRUD ────────────────────────────────────────────────────────────

    override suspend fun createDream(input: DreamInput): Result<Dream> {
        return try {
            // Without a saved user id the dream is stored under the same fallback key that the
            // read methods use.
            val userId = getUserIdForWrite()
            val now = java.time.LocalDateTime.now()
            val id = generateId()
            val dreamEntity = DreamEntity(
                id = id,
                userId = userId,
                title = input.title,
                content = input.content,
                date = input.date,
                mood = input.mood?.name,
                tags = input.tags.joinToString(","),
                isLucid = input.isLucid,
                recurring = input.recurring,
                intensity = input.intensity,
                clarity = input.clarity,
                emotions = input.emotions.joinToString(","),
                createdAt = now,
                updatedAt = now,
                isSynced = false,
                lucidityScore = input.lucidityScore
            )
            // The local insert comes before any network call, so the dream survives an offline or
            // failed upload.
            dreamDao.insertDream(dreamEntity)

            // Both a failed result and a thrown exception fall back to the queue, so a network
            // problem never fails creation once the local insert has succeeded.
            try {
                val result = remoteDataSource.uploadDream(dreamEntity, userId)
                if (result.isFailure) {
                    enqueueSyncJob(dreamEntity, "upsert")
                } else {
                    dreamDao.markAsSynced(id)
                }
            } catch (e: Exception) {
                enqueueSyncJob(dreamEntity, "upsert")
            }

            // Runs after the upload attempt, whatever its outcome.
            triggerMilestoneCheck(id)
            Result.Success(dreamEntity.toDomain())
        } catch (e: Exception) {
            Result.Error(e, "Failed to create dream: ${e.message}")
        }
    }

    override fun getAllDreams(): Flow<List<Dream>> {
        // The flow is cold, so the user id lookup runs again for each new collector.
        val userIdFlow = kotlinx.coroutines.flow.flow {
            // The user id is read once when the flow is collected; a later sign-in needs a new
            // collection.
            val uid = tokenManager.getUserId() ?: "local-user"
            emitAll(dreamDao.getAllDreams(uid).map { it.map { e -> e.toDomain() } })
        }
        return userIdFlow
    }

    /**
     * Unlike getAllDreams, this lookup is by id alone and does not filter by user.
     */
    override fun getDreamById(dreamId: String): Flow<Dream?> =
        dreamDao.getDreamByIdFlow(dreamId).map { it?.toDomain() }

    override suspend fun updateDream(dreamId: String, input: DreamInput): Result<Dream> {
        return try {
            // A missing dream returns an error without touching the queue.
            val existing = dreamDao.getDreamById(dreamId) ?: return Result.Error(Exception("Dream not found"))
            // copy keeps the id, user, creation time, enrichment and lucidity score of the stored
            // row and replaces only the user-editable fields.
            val updated = existing.copy(
                title = input.title,
                content = input.content,
                date = input.date,
                mood = input.mood?.name,
                tags = input.tags.joinToString(","),
                isLucid = input.isLucid,
                recurring = input.recurring,
                intensity = input.intensity,
                clarity = input.clarity,
                emotions = input.emotions.joinToString(","),
                updatedAt = java.time.LocalDateTime.now(),
                isSynced = false
            )
            dreamDao.updateDream(updated)
            // The upload goes through the queue rather than a direct call, so a failure here is
            // retried later with backoff instead of being lost.
            enqueueSyncJob(updated, "upsert")
            processPendingSyncJobs()
            Result.Success(updated.toDomain())
        } catch (e: Exception) {
            Result.Error(e, "Failed to update dream: ${e.message}")
        }
    }

    override suspend fun deleteDream(dreamId: String): Result<Unit> {
        return try {
            // A queued upload would bring the dream back; a delete job removes the cloud copy
            // instead, and the queue is drained at once as for updates.
            dreamDao.getDreamById(dreamId)?.let { enqueueSyncJob(it, "delete") }
            // The delete job above needs the entity as its payload, which is why it is queued
            // before the local row is removed.
            syncJobDao.delete(syncJobId(dreamId, "upsert"))
            dreamDao.deleteDreamById(dreamId)
            processPendingSyncJobs()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e, "Failed to delete dream: ${e.message}")
        }
    }

    /**
     * Draining problems inside individual jobs become retries, so this returns Success unless a
     * DAO or token call throws.
     */
    override suspend fun syncDreams(): Result<Unit> {
        return try {
            processPendingSyncJobs()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e, "Failed to sync dreams: ${e.message}")
        }
    }

    // ─── downloadFromSupabase ────────────────────────────────────────────────

    override suspend fun downloadFromSupabase(): Result<Int> {
        return try {
            // A signed-out user gets an error here rather than the "local-user" fallback used by
            // local reads.
            val userId = tokenManager.getUserId() ?: return Result.Error(Exception("No user ID"))
            val result = remoteDataSource.fetchDreams(userId)
            if (result.isSuccess) {
                val dreams = result.getOrThrow()
                // Fetched entities are written one by one through the normal insert. The count
                // returned is the number fetched, whether or not each insert changed an existing
                // row.
                dreams.forEach { dreamDao.insertDream(it) }
                Result.Success(dreams.size)
            } else {
                Result.Error(result.exceptionOrNull() ?: Exception("fetchDreams failed"))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    // ─── enrichDream ─────────────────────────────────────────────────────────

    suspend fun enrichDream(dreamId: String): Result<DreamEnrichment> {
        return try {
            val dream = dreamDao.getDreamById(dreamId)
                ?: return Result.Error(Exception("Dream not found"))

            // The "pending" status is written before the network call, so observers can show
            // progress while the request runs.
            dreamDao.updateDream(dream.copy(enrichmentStatus = "pending"))

            val language = userPreferencesManager.getCachedLanguage()
            val response = backendApiService.enrichDream(
                EnrichDreamRequest(dreamText = dream.content, lang = language)
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val enrichment = body.enrichment.toDomain()
                val enrichmentJson = gson.toJson(enrichment)
                // The copy is built from the snapshot read before the call, so it carries that
                // snapshot's lucidity score and lucid flag. Those two fields are updated with
                // separate calls afterwards so this write does not overwrite them.
                dreamDao.updateDream(
                    dream.copy(
                        updatedAt = java.time.LocalDateTime.now(),
                        enrichmentJson = enrichmentJson,
                        enrichmentStatus = "done"
                    )
                )
                // ── Update the lucidity score from the enrichment result ─────────
                // A stored score above zero is used as the static score; otherwise
                // the dream content is scored.
                val existingScore = dream.lucidityScore.takeIf { it > 0f }
                // A score of zero or below counts as "no score", so the content is scored from
                // scratch.
                val staticScore = existingScore ?: DreamLucidityScorer.scoreLucidity(dream.content)
                val aiConfidence = enrichment.lucidityConfidence
                // Only "full" and "partial" count, compared without regard to case. For example,
                // confidence 0.8 with "partial" gives 0.8 × 0.6 = 0.48.
                val aiScore = when (enrichment.lucidityLevel.lowercase()) {
                    "full" -> aiConfidence
                    "partial" -> aiConfidence * 0.6f
                    else -> 0f
                }
                // With confidence 0.8 the AI score 0.48 is used as is, even if the static score is
                // higher. With confidence 0.5, "full" and a static score of 0.3, the result is
                // max(0.3, 0.5) = 0.5.
                val finalScore = if (aiConfidence > 0.7f) {
                    // AI is confident — trust it (whether it says lucid or not)
                    aiScore
                } else {
                    // AI uncertain — keep the higher of static/AI score
                    maxOf(staticScore, aiScore)
                }
                dreamDao.updateLucidityScore(dreamId, finalScore)

                // Mark the dream lucid once the final score reaches 0.5
                if (finalScore >= 0.5f && !dream.isLucid) {
                    dreamDao.updateIsLucid(dreamId, true)
                }

                Result.Success(enrichment)
            } else {
                // The row is written from the snapshot read before the call, with only the status
                // changed.
                dreamDao.updateDream(dream.copy(enrichmentStatus = "failed"))
                Result.Error(Exception("Enrichment failed: ${response.message()}"))
            }
        } catch (e: Exception) {
            // The row is read again because the failure may have come after the "done" write. The
            // inner catch swallows a second failure, so the caller still gets the original
            // exception.
            try {
                dreamDao.getDreamById(dreamId)?.let {
                    dreamDao.updateDream(it.copy(enrichmentStatus = "failed"))
                }
            } catch (_: Exception) {
            }
            Result.Error(e, "Enrichment failed: ${e.message}")
        }
    }

    // ─── Domain mapping ──────────────────────────────────────────────────────

    internal fun toDomain(entity: DreamEntity): Dream = entity.toDomain()

    private fun DreamEntity.toDomain(): Dream {
        var enrichment: DreamEnrichment? = null
        // valueOf throws on a name that does not match a DreamMood constant, and that exception is
        // not caught here.
        val parsedMood = mood?.let { DreamMood.valueOf(it) }
        // Splitting an empty string yields one empty element, which the blank filter removes, so
        // an empty column maps to an empty list. The input "a,,b" maps to [a, b]. Entries are not
        // trimmed here.
        val tagList = tags.split(",").filter { !it.isBlank() }
        val emotionList = emotions.split(",").filter { !it.isBlank() }
        val json = enrichmentJson
        if (json != null) {
            try {
                // Bad enrichment JSON is ignored, and the dream maps with a null enrichment
                // instead of failing.
                enrichment = gson.fromJson(json, DreamEnrichment::class.java)
            } catch (_: Exception) {
            }
        }
        // The arguments are positional, so their order must match the Dream constructor exactly.
        return Dream(
            id,
            userId,
            title,
            content,
            date,
            parsedMood,
            tagList,
            isLucid,
            recurring,
            intensity,
            clarity,
            emotionList,
            createdAt,
            updatedAt,
            isSynced,
            analysisCount,
            analysisVersion,
            taxonomyVersion,
            modelProvider,
            modelName,
            qualityScore,
            enrichment,
            enrichmentStatus,
            lucidityScore
        )
    }

    private fun triggerMilestoneCheck(dreamId: String) {
        // Currently a no-op.
    }

    // ─── Query helpers ────────────────────────────────────────────────────────

    suspend fun syncPendingJobs() {
        // Public entry point to the same drain used after updates and deletes.
        processPendingSyncJobs()
    }

    override suspend fun getTodaysDreamCount(): Int {
        return try {
            val userId = tokenManager.getUserId() ?: "local-user"
            val today = LocalDate.now()
            var count = 0
            // The bounds are ISO date strings with times appended and cover the whole day as text.
            // Only the first emission of the flow is taken, so this is a one-time count rather
            // than a live one.
            dreamDao.getDreamsByDateRange(
                userId,
                "${today}T00:00:00",
                "${today}T23:59:59"
            ).first().let { dreams ->
                count = dreams.size
            }
            count
        } catch (_: Exception) {
            0
        }
    }

    override suspend fun getCurrentStreak(): Int {
        return try {
            val userId = tokenManager.getUserId() ?: "local-user"
            var streak = 0
            val today = LocalDate.now()
            var day: LocalDate = today
            // repeat is inline, so the return inside it exits getCurrentStreak at the first day
            // without a dream. A day with no dream today gives 0, and the streak can never exceed
            // 366.
            repeat(366) {
                val dayString = day.toString()
                var hasDream = false
                dreamDao.getDreamsByDateRange(
                    userId,
                    "${dayString}T00:00:00",
                    "${dayString}T23:59:59"
                ).first().let { dreams ->
                    hasDream = dreams.isNotEmpty()
                }
                if (hasDream) streak++ else return streak
                day = day.minusDays(1)
            }
            streak
        } catch (_: Exception) {
            0
        }
    }

    suspend fun getDreamsForWeek(): List<Dream> {
        return try {
            val userId = tokenManager.getUserId() ?: "local-user"
            val today = LocalDate.now()
            // DayOfWeek.value runs Mon=1…Sun=7, so this is the number of days since Monday.
            val dayIndex = today.dayOfWeek.value - 1  // Mon=0, Tue=1, …, Sun=6
            // On a Wednesday dayIndex is 2, so the window runs from the Monday two days back
            // through the following Sunday, including future days of the week.
            val weekStart = today.minusDays(dayIndex.toLong())
            val weekEnd = weekStart.plusDays(6)
            var dreams: List<Dream> = emptyList()
            dreamDao.getDreamsByDateRange(
                userId,
                "${weekStart}T00:00:00",
                "${weekEnd}T23:59:59"
            ).first().let { entities ->
                dreams = entities.map { it.toDomain() }
            }
            dreams
        } catch (_: Exception) {
            emptyList()
        }
    }

    suspend fun getDreamsForMonth(): List<Dream> {
        return try {
            val userId = tokenManager.getUserId() ?: "local-user"
            val today = LocalDate.now()
            val monthStart = today.withDayOfMonth(1)
            // lengthOfMonth accounts for month length and leap years, so the end bound is always
            // the real last day of the month.
            val monthEnd = today.withDayOfMonth(today.lengthOfMonth())
            var dreams: List<Dream> = emptyList()
            dreamDao.getDreamsByDateRange(
                userId,
                "${monthStart}T00:00:00",
                "${monthEnd}T23:59:59"
            ).first().let { entities ->
                dreams = entities.map { it.toDomain() }
            }
            dreams
        } catch (_: Exception) {
            emptyList()
        }
    }

    suspend fun getDominantMood(dreams: List<Dream>): String {
        return try {
            // Dreams without a mood form their own null group. If that group is largest, the elvis
            // yields "varied", just as it does for an empty list.
            dreams
                .groupingBy { it.mood?.name }
                .eachCount()
                .maxByOrNull { it.value }
                ?.key ?: "varied"
        } catch (_: Exception) {
            "varied"
        }
    }

    suspend fun getTopThemes(dreams: List<Dream>, limit: Int = 2): List<String> {
        return try {
            // Tags are counted as stored, without trimming, so a tag with surrounding spaces
            // counts apart from the plain tag. The sort is stable, so tags with equal counts keep
            // the order of the count map.
            dreams.flatMap { it.tags }
                .groupingBy { it }
                .eachCount()
                .entries
                .sortedByDescending { it.value }
                .take(limit)
                .map { it.key }
        } catch (_: Exception) {
            emptyList()
        }
    }

    // Returns the tag lists of dreams recorded in the last [daysBack] days,
    // each split on commas, trimmed and without blank entries.
    suspend fun getRecentDreamTagsForRecurring(daysBack: Long = 90L): List<List<String>> {
        return try {
            // Like the date queries, this falls back to "local-user" when there is no user id.
            val userId = tokenManager.getUserId() ?: "local-user"
            // The cutoff is a rolling date-time, exactly daysBack days before now, not aligned to
            // midnight.
            val cutoff = java.time.LocalDateTime.now().minusDays(daysBack)
            // Unlike the domain mapping, each serialized tag string is trimmed here before blanks
            // are dropped.
            val allTags = dreamDao.getDreamTagsSince(userId, cutoff)
            allTags.map { serialized ->
                serialized.split(",").map { it.trim() }.filter { it.isNotBlank() }
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
