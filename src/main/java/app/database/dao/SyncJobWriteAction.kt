package app.database.dao

import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.SyncJobEntity

// Mode 0 hands the job to the update adapter, any other mode to the insertion adapter.
internal class SyncJobWriteAction(
  private val `this$0`: SyncJobDaoImpl,
  private val job: SyncJobEntity,
  private val mode: Int,
) : (SQLiteConnection) -> Unit {
  /**
   * The mode must be read inside invoke, because one class carries both the delete and the insert
   * path.
   */
  public override fun invoke(_connection: SQLiteConnection) {
    when (mode) {
      0 -> `this$0`.__updateAdapterOfSyncJobEntity.handle(_connection, job)
      else -> `this$0`.__insertionAdapterOfSyncJobEntity.insert(_connection, job)
    }
  }
}
