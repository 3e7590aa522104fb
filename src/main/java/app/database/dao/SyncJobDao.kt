/*
 * A queue of sync jobs: whole entities are inserted and updated, jobs are deleted by String id,
 * and due jobs are polled in batches.
 */
package app.database.dao

import com.galveren.app.core.database.entity.SyncJobEntity



/**
 * Suspend-style methods taking a Kotlin continuation and returning Object.
 */
interface SyncJobDao {
    suspend fun insert(job: SyncJobEntity)

    suspend fun update(job: SyncJobEntity)

    /**
     * This deletes by id alone, so a finished job can be removed without loading its entity.
     */
    suspend fun delete(id: String)

    /**
     * Jobs are selected as due relative to the passed time, capped at limit rows.
     */
    suspend fun getDueJobs(now: Long, limit: Int): List<SyncJobEntity>
}
