/*
 * Inserts either preflight results or sync jobs through one Room insert adapter. The tag chosen at
 * construction fixes the target table for the adapter's whole life. createQuery supplies the SQL
 * for that table, and Room binds each entity through bind before stepping the statement. The
 * positional indices in bind must match the column order in createQuery, so adding or reordering a
 * column means changing both branches together.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.PreflightEntity
import com.galveren.app.core.database.entity.SyncJobEntity

// Tag 0 writes preflight results, any other tag writes sync jobs.
internal class MultiEntityInsertAdapter(
  private val tag: Int,
) : EntityInsertAdapter<Any>() {
  protected override fun createQuery(): String = when (tag) {
      // INSERT OR REPLACE makes a row whose key already exists replace the old row instead of
      // failing. A second insert for the same dreamId or job id therefore overwrites it.
      0 -> "INSERT OR REPLACE INTO `preflight_results` (`dreamId`,`linguisticMarkersJson`,`nullHypothesesJson`,`ptsdFlag`,`ptsdNote`,`wakeAffectQuestion`,`associationQuestionsJson`,`associationAnswersJson`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)"
      else -> "INSERT OR REPLACE INTO `sync_jobs` (`id`,`entityType`,`entityId`,`operation`,`payloadJson`,`retryCount`,`maxRetries`,`nextRetryAtEpochMs`,`lastError`,`createdAtEpochMs`,`updatedAtEpochMs`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    when (tag) {
      0 -> {
        // The cast is unchecked against the tag. Passing a SyncJobEntity to a tag-0 adapter, or a
        // PreflightEntity to any other tag, throws ClassCastException before anything is bound.
        val _item: PreflightEntity = entity as PreflightEntity
        statement.bindText(1, _item.dreamId)
        val _tmpLinguisticMarkersJson: String? = _item.linguisticMarkersJson
        // Each nullable column binds NULL explicitly, so a missing value is stored as NULL rather
        // than left unbound.
        if (_tmpLinguisticMarkersJson == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLinguisticMarkersJson)
        }
        val _tmpNullHypothesesJson: String? = _item.nullHypothesesJson
        if (_tmpNullHypothesesJson == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNullHypothesesJson)
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        val _tmp: Int = if (_item.ptsdFlag) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpPtsdNote: String? = _item.ptsdNote
        if (_tmpPtsdNote == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPtsdNote)
        }
        val _tmpWakeAffectQuestion: String? = _item.wakeAffectQuestion
        if (_tmpWakeAffectQuestion == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWakeAffectQuestion)
        }
        val _tmpAssociationQuestionsJson: String? = _item.associationQuestionsJson
        if (_tmpAssociationQuestionsJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAssociationQuestionsJson)
        }
        val _tmpAssociationAnswersJson: String? = _item.associationAnswersJson
        if (_tmpAssociationAnswersJson == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAssociationAnswersJson)
        }
        statement.bindLong(9, _item.createdAt)
      }
      else -> {
        val _item: SyncJobEntity = entity as SyncJobEntity
        statement.bindText(1, _item.id)
        statement.bindText(2, _item.entityType)
        statement.bindText(3, _item.entityId)
        statement.bindText(4, _item.operation)
        statement.bindText(5, _item.payloadJson)
        // The Int counters are widened to Long because SQLiteStatement only binds integers as
        // Long.
        statement.bindLong(6, _item.retryCount.toLong())
        statement.bindLong(7, _item.maxRetries.toLong())
        statement.bindLong(8, _item.nextRetryAtEpochMs)
        val _tmpLastError: String? = _item.lastError
        if (_tmpLastError == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLastError)
        }
        statement.bindLong(10, _item.createdAtEpochMs)
        statement.bindLong(11, _item.updatedAtEpochMs)
      }
    }
  }
}
