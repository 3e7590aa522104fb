/*
 * Stores and reads preflight results keyed by dream id through Room's performSuspending. Inserts
 * and answer updates run as writes in a transaction, and the lookup runs read-only. The insert
 * adapter is built with tag 0, so it writes preflight_results.
 */
package app.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.batch.DreamBatchInsert
import com.galveren.app.core.database.entity.PreflightEntity

internal class PreflightDaoImpl(__db: RoomDatabase) : PreflightDao {
  val __db: RoomDatabase

  val __insertAdapterOfPreflightEntity: MultiEntityInsertAdapter
  init {
    this.__db = __db
    this.__insertAdapterOfPreflightEntity = MultiEntityInsertAdapter(0)
  }

  public override suspend fun insert(row: PreflightEntity) {
    performSuspending(__db, false, true,
        DreamBatchInsert(13, this, row))
  }

  public override suspend fun getByDreamId(dreamId: String): PreflightEntity? {
    return performSuspending(__db, true, false,
        CapturedStatementAction(dreamId, 16)) as PreflightEntity?
  }

  public override suspend fun updateAnswers(
    dreamId: String,
    answersJson: String,
  ) {
    // AuthActionBlock takes the answers JSON before the dream id, the reverse of this method's
    // parameter order.
    performSuspending(__db, false, true, AuthActionBlock(answersJson,
        dreamId, 3))
  }
}
