/*
 * Deletes analysis, dream, notification or user rows by primary key, and rewrites a whole sync job
 * row, all from one adapter whose integer kind picks both the SQL text and the binding. The Room
 * base adapter prepares the statement from createQuery and then calls bind for each entity, so for
 * every kind the query's placeholders must match the indexes bound here in count and order.
 */
package app.database.dao

import androidx.sqlite.SQLiteStatement as SqliteStatement
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.SyncJobEntity
import com.galveren.app.core.database.entity.UserEntity
import androidx.room.EntityDeleteOrUpdateAdapter as a_2

/**
 * Kind is fixed at construction; an entity of a class other than the one its kind expects fails
 * the cast in bind with a ClassCastException.
 */
public class EntityDeleteOrUpdateAdapter(
  // 0: analyses, 1: dreams, 2: notifications, 3: sync jobs (update), anything else: users
  public val kind: Int,
) : a_2<Any>() {
  override fun bind(statement: SqliteStatement, entity: Any) {
    when (kind) {
      0 ->  { val entity = entity as AnalysisEntity
      statement.bindText(1, entity.id)
      }
      1 ->  { val entity = entity as DreamEntity
      statement.bindText(1, entity.id)
      }
      2 ->  { val entity = entity as NotificationEntity
      // Notification ids are bound as integers, unlike the text ids bound by every other branch.
      statement.bindLong(1, entity.id.toLong())
      }
      // Indexes 1 to 11 follow the SET column order and index 12 fills the WHERE clause; both take
      // entity.id, so the row is found and rewritten under the same id.
      3 ->  { val entity = entity as SyncJobEntity
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.entityType)
      statement.bindText(3, entity.entityId)
      statement.bindText(4, entity.operation)
      statement.bindText(5, entity.payloadJson)
      statement.bindLong(6, entity.retryCount.toLong())
      statement.bindLong(7, entity.maxRetries.toLong())
      statement.bindLong(8, entity.nextRetryAtEpochMs)
      val _tmpLastError: String? = entity.lastError
      // A null lastError is stored as SQL NULL rather than as text.
      if (_tmpLastError == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpLastError)
      }
      statement.bindLong(10, entity.createdAtEpochMs)
      statement.bindLong(11, entity.updatedAtEpochMs)
      statement.bindText(12, entity.id)
      }
      else ->  { val entity = entity as UserEntity
      statement.bindText(1, entity.id)
      }
    }
  }

  public override fun createQuery(): String = when (kind) {
      0 -> "DELETE FROM `analyses` WHERE `id` = ?"
      1 -> "DELETE FROM `dreams` WHERE `id` = ?"
      2 -> "DELETE FROM `notifications` WHERE `id` = ?"
      // OR ABORT makes a constraint conflict fail this statement and back out its changes, instead
      // of skipping or replacing the row.
      3 -> "UPDATE OR ABORT `sync_jobs` SET `id` = ?,`entityType` = ?,`entityId` = ?,`operation` = ?,`payloadJson` = ?,`retryCount` = ?,`maxRetries` = ?,`nextRetryAtEpochMs` = ?,`lastError` = ?,`createdAtEpochMs` = ?,`updatedAtEpochMs` = ? WHERE `id` = ?"
      else -> "DELETE FROM `users` WHERE `id` = ?"
    }
}
