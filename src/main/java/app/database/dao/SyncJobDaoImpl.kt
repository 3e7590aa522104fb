/*
 * Implements SyncJobDao by passing each operation to performSuspending as a function object.
 * Writes run in a transaction, while the due-jobs query runs read-only without one.
 */
package app.database.dao

import androidx.room.RoomDatabase
import app.dbaccess.performSuspending
import com.galveren.app.core.database.entity.SyncJobEntity

internal class SyncJobDaoImpl(
    val database: RoomDatabase,
) : SyncJobDao {

    val __insertionAdapterOfSyncJobEntity = MultiEntityInsertAdapter(1)

    val __updateAdapterOfSyncJobEntity = EntityDeleteOrUpdateAdapter(3)

    override suspend fun insert(job: SyncJobEntity) {
        // Insert and update differ only in the kind number given to SyncJobWriteAction: 1 here and
        // 0 for update.
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = SyncJobWriteAction(this, job, 1))
    }

    override suspend fun update(job: SyncJobEntity) {
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = SyncJobWriteAction(this, job, 0))
    }

    override suspend fun delete(id: String) {
        // Deletes by id alone with CapturedStatementAction code 17, so no entity instance is
        // needed.
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = CapturedStatementAction(id, 17))
    }

    override suspend fun getDueJobs(epochMs: Long, limit: Int): List<SyncJobEntity> = performSuspending(database = database, isReadOnly = true, inTransaction = false, block = DueSyncJobsQuery(epochMs, limit))
}
