/*
 * Runs one of eleven fixed SQL statements on a SQLite connection and returns typed results, with
 * every statement filtered by the single date cutoff. The caller builds the function with the DAO,
 * the cutoff and a case number, then invokes it with a connection. The call casts the connection,
 * takes the DAO's converters, and switches on caseIndex. Each branch prepares its statement, turns
 * the cutoff into text, binds it as parameter 1, steps through the rows and closes the statement
 * in a finally block. Read branches return a list or an Int count, and delete branches return
 * Unit.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationEntity
import java.time.LocalDateTime

/**
 * Runs one of NotificationDaoImpl's date-bounded statements on a connection,
 * chosen by [caseIndex], with [cutoff] bound as the single parameter.
 */
class NotificationQueryFunction2(
    val dao: app.database.dao.NotificationDaoImpl,
    val cutoff: java.time.LocalDateTime,
    val caseIndex: Int
) : kotlin.Function1<Any?, Any?> {
    /**
     * The parameter and return type are Any? to fit Function1<Any?, Any?>, so the caller must cast
     * the result by case. Cases 0, 2, 9 and the fallback return lists of
     * NotificationCategoryStats, AppUsageEventEntity, PatternStatistics and NotificationEntity.
     * Cases 5 and 7 return Int, and cases 1, 3, 4, 6 and 8 return Unit.
     */
    override fun invoke(connection: Any?): Any? {
        // The cast throws ClassCastException before any SQL runs if the argument is not a
        // SQLiteConnection.
        val connectionImpl = connection as SQLiteConnection
        // One converters instance serves every branch, both to encode the cutoff for binding and
        // to decode timestamp columns back into LocalDateTime.
        val converters = dao.convertersField
        when (caseIndex) {
            0 -> {
                // The cutoff is bound as text, so the comparison is between strings. The strict >
                // leaves out rows created exactly at the cutoff. Groups come back largest first.
                val _sql: String = "\n        SELECT category, COUNT(*) as count FROM notifications\n        WHERE createdAt > ?\n        GROUP BY category\n        ORDER BY count DESC\n    "
                val _stmt = connectionImpl.prepare(_sql)
                val _result = mutableListOf<NotificationCategoryStats>()
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    // If the converter yields null, binding NULL makes the WHERE test unknown for
                    // every row. A read then returns an empty list or a count of 0, and a delete
                    // removes nothing.
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    // step() returns true while a row is available. Columns are read by their
                    // position in the SELECT list: category at 0 and count at 1.
                    while (_stmt.step()) {
                        val _item: NotificationCategoryStats
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(0)
                        val _tmpCount: Int
                        // COUNT is read as Long and narrowed with toInt(), which keeps only the
                        // low 32 bits, so a count beyond Int.MAX_VALUE would wrap.
                        _tmpCount = _stmt.getLong(1).toInt()
                        _item = NotificationCategoryStats(_tmpCategory, _tmpCount)
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    // Closing in finally frees the prepared statement even when binding, stepping
                    // or row mapping throws.
                    _stmt.close()
                }
            }
            1 -> {
                // The strict < keeps dismissals recorded exactly at the cutoff.
                val _sql: String = "DELETE FROM notification_dismissals WHERE dismissedAt < ?"
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    // A DELETE yields no rows, so one step() runs it and its return value is
                    // ignored. The number of deleted rows is not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned only after the finally block has closed the statement.
                return Unit
            }
            2 -> {
                // SELECT * returns columns in table order, so they are found by name below rather
                // than by position.
                val _sql: String = "SELECT * FROM app_usage_events WHERE timestamp > ? ORDER BY timestamp DESC"
                val _stmt = connectionImpl.prepare(_sql)
                val _result = mutableListOf<AppUsageEventEntity>()
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    // Indices are resolved once, before the loop. A missing column name throws
                    // here, before any row is read.
                    val _columnIdIdx = getColumnIndexOrThrow(_stmt, "id")
                    val _columnEventTypeIdx = getColumnIndexOrThrow(_stmt, "eventType")
                    val _columnTimestampIdx = getColumnIndexOrThrow(_stmt, "timestamp")
                    while (_stmt.step()) {
                        val _item: AppUsageEventEntity
                        val _tmpId: Int
                        // The id is read as Long and narrowed to Int.
                        _tmpId = _stmt.getLong(_columnIdIdx).toInt()
                        val _tmpEventType: String
                        _tmpEventType = _stmt.getText(_columnEventTypeIdx)
                        val _tmpTimestamp: LocalDateTime
                        val _tmp: String? = if (_stmt.isNull(_columnTimestampIdx)) null else _stmt.getText(_columnTimestampIdx)
                        // If the converter gives null for any row, the whole query fails with
                        // IllegalStateException and no partial list is returned.
                        _tmpTimestamp = converters.toLocalDateTime(_tmp)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        // Arguments are passed by position: id, eventType, timestamp.
                        _item = AppUsageEventEntity(_tmpId, _tmpEventType, _tmpTimestamp)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // This is the mirror of case 2. An event stamped exactly at the cutoff is neither
                // returned by case 2 nor deleted here.
                val _sql: String = "DELETE FROM app_usage_events WHERE timestamp < ?"
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            4 -> {
                // Same binding and step-once pattern as the other deletes, applied to the patterns
                // table by createdAt.
                val _sql: String = "DELETE FROM patterns WHERE createdAt < ?"
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            5 -> {
                // Counts dismissals strictly after the cutoff.
                val _sql: String = "\n        SELECT COUNT(*) FROM notification_dismissals\n        WHERE dismissedAt > ?\n    "
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    val _result: Int
                    // COUNT(*) with no GROUP BY always produces one row, so with no matches the
                    // value read is 0. The else branch only covers a statement that yields no row
                    // at all.
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Only rows whose dismissed flag is exactly 1 are removed. A dismissed row with a
                // NULL dismissedAt is kept, because NULL < ? is never true.
                val _sql: String = "DELETE FROM notifications WHERE dismissed = 1 AND dismissedAt < ?"
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            7 -> {
                // Counts notifications created after the cutoff whose dismissed flag is exactly 0.
                val _sql: String = "SELECT COUNT(*) FROM notifications WHERE dismissed = 0 AND createdAt > ?"
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    val _result: Int
                    // As in case 5, the single COUNT row supplies the value, and 0 is the fallback
                    // when no row is produced.
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // Removes every notification created before the cutoff, whatever its read,
                // dismissed or actioned state.
                val _sql: String = "DELETE FROM notifications WHERE createdAt < ?"
                val _stmt = connectionImpl.prepare(_sql)
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            9 -> {
                // Rows with a NULL patternType are left out before grouping. COUNT(*) counts every
                // row in a group, but AVG skips NULL confidences. Example: confidences 0.8, 0.6
                // and NULL give count 3 and avgConfidence 0.7.
                val _sql: String = "\n        SELECT patternType, COUNT(*) as count, AVG(patternConfidence) as avgConfidence\n        FROM notifications\n        WHERE patternType IS NOT NULL AND createdAt > ?\n        GROUP BY patternType\n        ORDER BY count DESC\n    "
                val _stmt = connectionImpl.prepare(_sql)
                val _result = mutableListOf<PatternStatistics>()
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    while (_stmt.step()) {
                        val _item: PatternStatistics
                        val _tmpPatternType: String
                        // Columns are read by position: patternType at 0, count at 1,
                        // avgConfidence at 2.
                        _tmpPatternType = _stmt.getText(0)
                        val _tmpCount: Int
                        _tmpCount = _stmt.getLong(1).toInt()
                        val _tmpAverageConfidence: Float
                        // AVG comes back as a double and is narrowed to Float.
                        _tmpAverageConfidence = _stmt.getDouble(2).toFloat()
                        // PatternStatistics takes patternType, count and confidence in the
                        // column order of the SELECT.
                        _item = PatternStatistics(_tmpPatternType, _tmpCount, _tmpAverageConfidence)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Every caseIndex outside 0 to 9, including negative values, lands here. It
                // returns full notification rows created after the cutoff, newest first.
                val _sql: String = "SELECT * FROM notifications WHERE createdAt > ? ORDER BY createdAt DESC"
                val _stmt = connectionImpl.prepare(_sql)
                val _result = mutableListOf<NotificationEntity>()
                try {
                    val _time = converters.fromLocalDateTime(cutoff)
                    if (_time == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _time)
                    }
                    // All eighteen columns are looked up by name once. A missing name throws
                    // before the first row is read.
                    val _columnIdIdx = getColumnIndexOrThrow(_stmt, "id")
                    val _columnCategoryIdx = getColumnIndexOrThrow(_stmt, "category")
                    val _columnTitleIdx = getColumnIndexOrThrow(_stmt, "title")
                    val _columnMessageIdx = getColumnIndexOrThrow(_stmt, "message")
                    val _columnPriorityIdx = getColumnIndexOrThrow(_stmt, "priority")
                    val _columnTemplateIdIdx = getColumnIndexOrThrow(_stmt, "templateId")
                    val _columnPatternTypeIdx = getColumnIndexOrThrow(_stmt, "patternType")
                    val _columnPatternConfidenceIdx = getColumnIndexOrThrow(_stmt, "patternConfidence")
                    val _columnPatternLayerIdx = getColumnIndexOrThrow(_stmt, "patternLayer")
                    val _columnPatternDetailsJsonIdx = getColumnIndexOrThrow(_stmt, "patternDetailsJson")
                    val _columnReadIdx = getColumnIndexOrThrow(_stmt, "read")
                    val _columnDismissedIdx = getColumnIndexOrThrow(_stmt, "dismissed")
                    val _columnActionedIdx = getColumnIndexOrThrow(_stmt, "actioned")
                    val _columnDeepLinkIdx = getColumnIndexOrThrow(_stmt, "deepLink")
                    val _columnCreatedAtIdx = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnSentAtIdx = getColumnIndexOrThrow(_stmt, "sentAt")
                    val _columnDismissedAtIdx = getColumnIndexOrThrow(_stmt, "dismissedAt")
                    val _columnReadAtIdx = getColumnIndexOrThrow(_stmt, "readAt")
                    // Each row is mapped field by field into one NotificationEntity.
                    while (_stmt.step()) {
                        val _item_1: NotificationEntity
                        val _tmpId_1: Int
                        _tmpId_1 = _stmt.getLong(_columnIdIdx).toInt()
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnCategoryIdx)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnTitleIdx)
                        val _tmpMessage: String
                        _tmpMessage = _stmt.getText(_columnMessageIdx)
                        val _tmpPriority: String
                        _tmpPriority = _stmt.getText(_columnPriorityIdx)
                        val _tmpTemplateId: String
                        _tmpTemplateId = _stmt.getText(_columnTemplateIdIdx)
                        val _tmpPatternType: String?
                        if (_stmt.isNull(_columnPatternTypeIdx)) {
                            _tmpPatternType = null
                        } else {
                            _tmpPatternType = _stmt.getText(_columnPatternTypeIdx)
                        }
                        val _tmpPatternConfidence: Float?
                        if (_stmt.isNull(_columnPatternConfidenceIdx)) {
                            _tmpPatternConfidence = null
                        } else {
                            _tmpPatternConfidence = _stmt.getDouble(_columnPatternConfidenceIdx).toFloat()
                        }
                        val _tmpPatternLayer: Int?
                        if (_stmt.isNull(_columnPatternLayerIdx)) {
                            _tmpPatternLayer = null
                        } else {
                            _tmpPatternLayer = _stmt.getLong(_columnPatternLayerIdx).toInt()
                        }
                        val _tmpPatternDetailsJson: String?
                        if (_stmt.isNull(_columnPatternDetailsJsonIdx)) {
                            _tmpPatternDetailsJson = null
                        } else {
                            _tmpPatternDetailsJson = _stmt.getText(_columnPatternDetailsJsonIdx)
                        }
                        val _tmpRead: Boolean
                        val _tmp_1: Int
                        // Flags are stored as integers: 0 reads as false and any other value as
                        // true, so 1 maps to true.
                        _tmp_1 = _stmt.getLong(_columnReadIdx).toInt()
                        _tmpRead = _tmp_1 != 0
                        val _tmpDismissed: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnDismissedIdx).toInt()
                        _tmpDismissed = _tmp_2 != 0
                        val _tmpActioned: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnActionedIdx).toInt()
                        _tmpActioned = _tmp_3 != 0
                        val _tmpDeepLink: String?
                        if (_stmt.isNull(_columnDeepLinkIdx)) {
                            _tmpDeepLink = null
                        } else {
                            _tmpDeepLink = _stmt.getText(_columnDeepLinkIdx)
                        }
                        val _tmpCreatedAt: LocalDateTime
                        val _tmp_4: String? = if (_stmt.isNull(_columnCreatedAtIdx)) null else _stmt.getText(_columnCreatedAtIdx)
                        // createdAt is required. A null from the converter aborts the whole query
                        // with IllegalStateException.
                        _tmpCreatedAt = converters.toLocalDateTime(_tmp_4)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val _tmpSentAt: LocalDateTime?
                        val _tmp_5: String? = if (_stmt.isNull(_columnSentAtIdx)) null else _stmt.getText(_columnSentAtIdx)
                        // sentAt, dismissedAt and readAt are optional, so a null from the
                        // converter passes through unchanged.
                        _tmpSentAt = converters.toLocalDateTime(_tmp_5)
                        val _tmpDismissedAt: LocalDateTime?
                        val _tmp_6: String? = if (_stmt.isNull(_columnDismissedAtIdx)) null else _stmt.getText(_columnDismissedAtIdx)
                        _tmpDismissedAt = converters.toLocalDateTime(_tmp_6)
                        val _tmpReadAt: LocalDateTime?
                        val _tmp_7: String? = if (_stmt.isNull(_columnReadAtIdx)) null else _stmt.getText(_columnReadAtIdx)
                        _tmpReadAt = converters.toLocalDateTime(_tmp_7)
                        // Arguments are positional, so their order must follow
                        // NotificationEntity's parameter order. Swapping two same-typed values
                        // would compile but fill the wrong fields.
                        _item_1 = NotificationEntity(_tmpId_1, _tmpCategory, _tmpTitle, _tmpMessage, _tmpPriority, _tmpTemplateId, _tmpPatternType, _tmpPatternConfidence, _tmpPatternLayer, _tmpPatternDetailsJson, _tmpRead, _tmpDismissed, _tmpActioned, _tmpDeepLink, _tmpCreatedAt, _tmpSentAt, _tmpDismissedAt, _tmpReadAt)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }

}
