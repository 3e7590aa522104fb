/*
 * Reads the sync jobs that are due, oldest first. It does this as a function object that Room can
 * run on a connection. invoke prepares one SELECT and binds the cutoff time and the row cap. It
 * looks up every column index by name once, then steps through the rows and builds one
 * SyncJobEntity per row. The statement is closed on every path, and no rows gives an empty list.
 */
package app.database.dao

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.SyncJobEntity

internal class DueSyncJobsQuery(
  private val sinceEpochMs: Long,
  private val limit: Int,
) : (SQLiteConnection) -> List<SyncJobEntity> {
  public override fun invoke(_connection: SQLiteConnection): List<SyncJobEntity> {
    // A job is due when its nextRetryAtEpochMs is at or before the cutoff. With sinceEpochMs =
    // 1000, rows at 900 and 1000 match and a row at 1001 does not. With limit = 5, at most the
    // five earliest-created of the matching rows come back.
    val _sql: String = "SELECT * FROM sync_jobs WHERE nextRetryAtEpochMs <= ? ORDER BY createdAtEpochMs ASC LIMIT ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sinceEpochMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      // The indices are resolved once before the loop, so each row is read by position and the
      // column order of SELECT * does not matter.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfEntityType: Int = getColumnIndex(_stmt, "entityType")
      val _columnIndexOfEntityId: Int = getColumnIndex(_stmt, "entityId")
      val _columnIndexOfOperation: Int = getColumnIndex(_stmt, "operation")
      val _columnIndexOfPayloadJson: Int = getColumnIndex(_stmt, "payloadJson")
      val _columnIndexOfRetryCount: Int = getColumnIndex(_stmt, "retryCount")
      val _columnIndexOfMaxRetries: Int = getColumnIndex(_stmt, "maxRetries")
      val _columnIndexOfNextRetryAtEpochMs: Int = getColumnIndex(_stmt, "nextRetryAtEpochMs")
      val _columnIndexOfLastError: Int = getColumnIndex(_stmt, "lastError")
      val _columnIndexOfCreatedAtEpochMs: Int = getColumnIndex(_stmt, "createdAtEpochMs")
      val _columnIndexOfUpdatedAtEpochMs: Int = getColumnIndex(_stmt, "updatedAtEpochMs")
      val _result: MutableList<SyncJobEntity> = mutableListOf<SyncJobEntity>()
      while (_stmt.step()) {
        val _item: SyncJobEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpEntityType: String
        _tmpEntityType = _stmt.getText(_columnIndexOfEntityType)
        val _tmpEntityId: String
        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
        val _tmpOperation: String
        _tmpOperation = _stmt.getText(_columnIndexOfOperation)
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpRetryCount: Int
        // The counters are stored as INTEGER and read as Long. Long.toInt keeps only the low 32
        // bits, so a value outside the Int range would wrap.
        _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
        val _tmpMaxRetries: Int
        _tmpMaxRetries = _stmt.getLong(_columnIndexOfMaxRetries).toInt()
        val _tmpNextRetryAtEpochMs: Long
        _tmpNextRetryAtEpochMs = _stmt.getLong(_columnIndexOfNextRetryAtEpochMs)
        // lastError is the only nullable column read here, so it is checked with isNull and kept
        // as a Kotlin null instead of being read as text.
        val _tmpLastError: String?
        if (_stmt.isNull(_columnIndexOfLastError)) {
          _tmpLastError = null
        } else {
          _tmpLastError = _stmt.getText(_columnIndexOfLastError)
        }
        val _tmpCreatedAtEpochMs: Long
        _tmpCreatedAtEpochMs = _stmt.getLong(_columnIndexOfCreatedAtEpochMs)
        val _tmpUpdatedAtEpochMs: Long
        _tmpUpdatedAtEpochMs = _stmt.getLong(_columnIndexOfUpdatedAtEpochMs)
        _item =
            SyncJobEntity(_tmpId,_tmpEntityType,_tmpEntityId,_tmpOperation,_tmpPayloadJson,_tmpRetryCount,_tmpMaxRetries,_tmpNextRetryAtEpochMs,_tmpLastError,_tmpCreatedAtEpochMs,_tmpUpdatedAtEpochMs)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
