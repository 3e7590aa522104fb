/*
 * Implements the function type (SqliteConnection) -> Any?, so one instance can be handed as a
 * connection block to a runner. The constructor fixes score, argument and mode, and invoke only
 * reads them, so an instance can run again with the same effect on the same data. The type of
 * argument depends on mode: a dream id String for mode 0, a NotificationDaoImpl otherwise. Passing
 * the wrong one ends in a ClassCastException. Each branch prepares one statement and closes it in
 * finally.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import com.galveren.app.core.database.entity.NotificationEntity
import cursor.CursorUtil
import java.time.LocalDateTime

/**
 * Connection block shared by two DAOs: mode 0 stores a dream's lucidity score,
 * any other mode loads the notifications whose pattern confidence is at least [score].
 */
class LucidityScoreOperation(
    val score: Float,
    val argument: Any,
    val mode: Int,
) : (SqliteConnection) -> Any? {
    /**
     * The return type is Any?, so the caller casts the result: Unit for mode 0, a MutableList of
     * NotificationEntity otherwise.
     */
    override fun invoke(connection: SqliteConnection): Any? {
        when (mode) {
            0 -> {
                val dreamId = argument as String
                val _sql: String = "UPDATE dreams SET lucidityScore = ? WHERE id = ?"
                val _stmt: SqliteStatement = connection.prepare(_sql)
                try {
                    // Index 1 must take the score and index 2 the id, matching the placeholder
                    // order in the SQL above.
                    var _argIndex: Int = 1
                    _stmt.bindDouble(_argIndex, score.toDouble())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, dreamId)
                    // A single step executes the update. If no row has that id, nothing changes
                    // and no error is raised.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                // The DAO is needed only for its __converters, which parse the stored timestamp
                // strings.
                val notificationDao = argument as NotificationDaoImpl
                // A row matches when its confidence equals the bound score. For example, with 0.5
                // the rows at 0.9 and 0.5 are kept and 0.49 is dropped. Ties on confidence put the
                // newest createdAt first.
                val _sql: String = "\n        SELECT * FROM notifications\n        WHERE patternConfidence IS NOT NULL\n        AND patternConfidence >= ?\n        ORDER BY patternConfidence DESC, createdAt DESC\n    "
                val _stmt: SqliteStatement = connection.prepare(_sql)
                try {
                    _stmt.bindDouble(1, score.toDouble())
                    val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCategory: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfMessage: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "message")
                    val _columnIndexOfPriority: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "priority")
                    val _columnIndexOfTemplateId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "templateId")
                    val _columnIndexOfPatternType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "patternType")
                    val _columnIndexOfPatternConfidence: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "patternConfidence")
                    val _columnIndexOfPatternLayer: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "patternLayer")
                    val _columnIndexOfPatternDetailsJson: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "patternDetailsJson")
                    val _columnIndexOfRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "read")
                    val _columnIndexOfDismissed: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "dismissed")
                    val _columnIndexOfActioned: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "actioned")
                    val _columnIndexOfDeepLink: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "deepLink")
                    val _columnIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfSentAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "sentAt")
                    val _columnIndexOfDismissedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "dismissedAt")
                    val _columnIndexOfReadAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "readAt")
                    val _result: MutableList<NotificationEntity> = ArrayList<NotificationEntity>()
                    while (_stmt.step()) {
                        // The id is read as a Long and narrowed to Int for the entity.
                        val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpCategory: String = _stmt.getText(_columnIndexOfCategory)
                        val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                        val _tmpMessage: String = _stmt.getText(_columnIndexOfMessage)
                        val _tmpPriority: String = _stmt.getText(_columnIndexOfPriority)
                        val _tmpTemplateId: String = _stmt.getText(_columnIndexOfTemplateId)
                        val _tmpPatternType: String? =
                            if (_stmt.isNull(_columnIndexOfPatternType)) null else _stmt.getText(_columnIndexOfPatternType)
                        val _tmpPatternConfidence: Float? =
                            if (_stmt.isNull(_columnIndexOfPatternConfidence)) null else _stmt.getDouble(_columnIndexOfPatternConfidence).toFloat()
                        val _tmpPatternLayer: Int? =
                            if (_stmt.isNull(_columnIndexOfPatternLayer)) null else _stmt.getLong(_columnIndexOfPatternLayer).toInt()
                        val _tmpPatternDetailsJson: String? =
                            if (_stmt.isNull(_columnIndexOfPatternDetailsJson)) null else _stmt.getText(_columnIndexOfPatternDetailsJson)
                        // Any nonzero stored value counts as true for read, dismissed and
                        // actioned.
                        val _tmpRead: Boolean = _stmt.getLong(_columnIndexOfRead).toInt() != 0
                        val _tmpDismissed: Boolean = _stmt.getLong(_columnIndexOfDismissed).toInt() != 0
                        val _tmpActioned: Boolean = _stmt.getLong(_columnIndexOfActioned).toInt() != 0
                        val _tmpDeepLink: String? =
                            if (_stmt.isNull(_columnIndexOfDeepLink)) null else _stmt.getText(_columnIndexOfDeepLink)
                        val _tmp: String? =
                            if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt)
                        // createdAt is required: NULL or an unconvertible value throws and aborts
                        // the whole query. sentAt, dismissedAt and readAt may stay null.
                        val _tmpCreatedAt: LocalDateTime = notificationDao.__converters.toLocalDateTime(_tmp)
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val _tmp_1: String? =
                            if (_stmt.isNull(_columnIndexOfSentAt)) null else _stmt.getText(_columnIndexOfSentAt)
                        val _tmpSentAt: LocalDateTime? = notificationDao.__converters.toLocalDateTime(_tmp_1)
                        val _tmp_2: String? =
                            if (_stmt.isNull(_columnIndexOfDismissedAt)) null else _stmt.getText(_columnIndexOfDismissedAt)
                        val _tmpDismissedAt: LocalDateTime? = notificationDao.__converters.toLocalDateTime(_tmp_2)
                        val _tmp_3: String? =
                            if (_stmt.isNull(_columnIndexOfReadAt)) null else _stmt.getText(_columnIndexOfReadAt)
                        val _tmpReadAt: LocalDateTime? = notificationDao.__converters.toLocalDateTime(_tmp_3)
                        // The arguments are positional, so their order must match
                        // NotificationEntity's parameter order exactly.
                        _result.add(
                            NotificationEntity(
                                _tmpId, _tmpCategory, _tmpTitle, _tmpMessage, _tmpPriority, _tmpTemplateId,
                                _tmpPatternType, _tmpPatternConfidence, _tmpPatternLayer, _tmpPatternDetailsJson,
                                _tmpRead, _tmpDismissed, _tmpActioned, _tmpDeepLink,
                                _tmpCreatedAt, _tmpSentAt, _tmpDismissedAt, _tmpReadAt,
                            )
                        )
                    }
                    return _result
                } finally {
                    // The statement is closed after either a return or an exception.
                    _stmt.close()
                }
            }
        }
    }
}
