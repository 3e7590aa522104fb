/*
 * Turns read queries into entity objects. `invoke` picks one of five fixed SELECT statements by
 * caseIndex, or falls back to a full notification listing for any other index, and returns the
 * result as `Any?`, so callers must cast it. Each branch prepares a statement on the given
 * connection and resolves every column index by name once. It then steps through the rows, maps
 * each one to a NotificationEntity, AppUsageEventEntity or PatternEntity, and closes the statement
 * in a finally block. Timestamps are read as text and parsed through the DAO's shared converters,
 * and a required timestamp that parses to null aborts the whole query.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity
import app.database.converter.DateConverter
import java.time.LocalDateTime

/**
 * Runs one of the notification DAO's read queries on a connection, chosen by [caseIndex].
 *
 * All column indices are looked up by column name on the prepared statement.
 */
class NotificationQueryFunction(
    private val dao: NotificationDaoImpl,
    private val caseIndex: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * The result type depends on caseIndex: cases 0 and 3 and the fallback give
     * `MutableList<NotificationEntity>`, case 1 gives `MutableList<AppUsageEventEntity>`, case 2
     * gives `MutableList<PatternEntity>`, and case 4 gives a nullable AppUsageEventEntity. Callers
     * must cast to the matching type, and a mismatch shows up only at their cast, not here.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (caseIndex) {

        // 0 — unread notifications, newest first
        0 -> {
            // createdAt is read back as text, so SQLite orders these rows by comparing the stored
            // values. Newest-first holds only while the converter's stored format sorts in time
            // order.
            val _sql = "SELECT * FROM notifications WHERE read = 0 ORDER BY createdAt DESC"
            // The prepared statement belongs to this connection and must be closed after use. The
            // try/finally below closes it even when mapping a row throws.
            val _stmt = connection.prepare(_sql)
            try {
                // Indices are resolved once, before stepping, and reused for every row.
                // getColumnIndexOrThrow throws when a name is absent, so a result missing any of
                // these eighteen columns fails here, even if no rows would match.
                val _c_id = getColumnIndexOrThrow(_stmt, "id")
                val _c_category = getColumnIndexOrThrow(_stmt, "category")
                val _c_title = getColumnIndexOrThrow(_stmt, "title")
                val _c_message = getColumnIndexOrThrow(_stmt, "message")
                val _c_priority = getColumnIndexOrThrow(_stmt, "priority")
                val _c_templateId = getColumnIndexOrThrow(_stmt, "templateId")
                val _c_patternType = getColumnIndexOrThrow(_stmt, "patternType")
                val _c_patternConfidence = getColumnIndexOrThrow(_stmt, "patternConfidence")
                val _c_patternLayer = getColumnIndexOrThrow(_stmt, "patternLayer")
                val _c_patternDetailsJson = getColumnIndexOrThrow(_stmt, "patternDetailsJson")
                val _c_read = getColumnIndexOrThrow(_stmt, "read")
                val _c_dismissed = getColumnIndexOrThrow(_stmt, "dismissed")
                val _c_actioned = getColumnIndexOrThrow(_stmt, "actioned")
                val _c_deepLink = getColumnIndexOrThrow(_stmt, "deepLink")
                val _c_createdAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _c_sentAt = getColumnIndexOrThrow(_stmt, "sentAt")
                val _c_dismissedAt = getColumnIndexOrThrow(_stmt, "dismissedAt")
                val _c_readAt = getColumnIndexOrThrow(_stmt, "readAt")
                // Stays empty when no row matches, so zero unread notifications give an empty
                // list, not null.
                val _result = mutableListOf<NotificationEntity>()
                // step() moves to the next row and returns false after the last one, which ends
                // the loop. The getters below read whichever row is current.
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    // SQLite integers come back as Long and are narrowed with toInt(), which keeps
                    // only the low 32 bits. For example, a stored 4294967297 would become 1, so
                    // ids must stay within Int range to survive.
                    val _tmpId = _stmt.getLong(_c_id).toInt()
                    val _tmpCategory = _stmt.getText(_c_category)
                    val _tmpTitle = _stmt.getText(_c_title)
                    val _tmpMessage = _stmt.getText(_c_message)
                    val _tmpPriority = _stmt.getText(_c_priority)
                    val _tmpTemplateId = _stmt.getText(_c_templateId)
                    val _tmpPatternType: String?
                    if (_stmt.isNull(_c_patternType)) {
                        _tmpPatternType = null
                    } else {
                        _tmpPatternType = _stmt.getText(_c_patternType)
                    }
                    val _tmpPatternConfidence: Float?
                    if (_stmt.isNull(_c_patternConfidence)) {
                        _tmpPatternConfidence = null
                    } else {
                        // Confidence is fetched as a double and narrowed to Float, which can
                        // round. For example, 0.875 survives exactly, while 0.1 comes back as the
                        // nearest float, about 0.100000001.
                        _tmpPatternConfidence = _stmt.getDouble(_c_patternConfidence).toFloat()
                    }
                    val _tmpPatternLayer: Int?
                    if (_stmt.isNull(_c_patternLayer)) {
                        _tmpPatternLayer = null
                    } else {
                        // A NULL layer stays null; otherwise the stored integer is narrowed to Int
                        // the same way as the id.
                        _tmpPatternLayer = _stmt.getLong(_c_patternLayer).toInt()
                    }
                    val _tmpPatternDetailsJson: String?
                    if (_stmt.isNull(_c_patternDetailsJson)) {
                        _tmpPatternDetailsJson = null
                    } else {
                        _tmpPatternDetailsJson = _stmt.getText(_c_patternDetailsJson)
                    }
                    val _tmpRead: Boolean
                    // Flags are stored as integers: 0 maps to false, and any value that is nonzero
                    // after narrowing maps to true, so a stored 1 gives true.
                    _tmpRead = _stmt.getLong(_c_read).toInt() != 0
                    val _tmpDismissed: Boolean
                    _tmpDismissed = _stmt.getLong(_c_dismissed).toInt() != 0
                    val _tmpActioned: Boolean
                    _tmpActioned = _stmt.getLong(_c_actioned).toInt() != 0
                    val _tmpDeepLink: String?
                    if (_stmt.isNull(_c_deepLink)) {
                        _tmpDeepLink = null
                    } else {
                        _tmpDeepLink = _stmt.getText(_c_deepLink)
                    }
                    val _tmpCreatedAt: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_c_createdAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_c_createdAt)
                    }
                    // The converter receives null for a NULL column as well as text for a filled
                    // one. If it yields null in either case, the error below throws
                    // IllegalStateException. That abandons the whole list rather than skipping
                    // this row, and the finally block still closes the statement.
                    val _tmpCreatedAtOrNull: LocalDateTime? = dao.converters.toLocalDateTime(_tmp)
                    if (_tmpCreatedAtOrNull == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpCreatedAt = _tmpCreatedAtOrNull
                    }
                    val _tmpSentAt: LocalDateTime?
                    val _tmp_1: String?
                    if (_stmt.isNull(_c_sentAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_c_sentAt)
                    }
                    // Unlike createdAt, sentAt may stay null: a NULL column, or text the converter
                    // maps to null, is kept as null without an error. dismissedAt and readAt below
                    // follow the same rule.
                    _tmpSentAt = dao.converters.toLocalDateTime(_tmp_1)
                    val _tmpDismissedAt: LocalDateTime?
                    val _tmp_2: String?
                    if (_stmt.isNull(_c_dismissedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_c_dismissedAt)
                    }
                    _tmpDismissedAt = dao.converters.toLocalDateTime(_tmp_2)
                    val _tmpReadAt: LocalDateTime?
                    val _tmp_3: String?
                    if (_stmt.isNull(_c_readAt)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_c_readAt)
                    }
                    _tmpReadAt = dao.converters.toLocalDateTime(_tmp_3)
                    // Arguments are positional, so their order must match the NotificationEntity
                    // constructor. Swapping two arguments of the same type, such as title and
                    // message, would still compile but store the wrong values.
                    _item = NotificationEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpMessage,_tmpPriority,_tmpTemplateId,_tmpPatternType,
                        _tmpPatternConfidence,_tmpPatternLayer,_tmpPatternDetailsJson,_tmpRead,_tmpDismissed,_tmpActioned,
                        _tmpDeepLink,_tmpCreatedAt,_tmpSentAt,_tmpDismissedAt,_tmpReadAt)
                    _result += _item
                }
                // The list is the value of the try block and so of this branch; the finally block
                // runs after it is computed.
                _result
            } finally {
                _stmt.close()
            }
        }
        // 1 — app open events, newest first
        1 -> {
            // Only rows whose eventType equals the literal 'app_open' are kept, so events of any
            // other type never reach the mapping below.
            val _sql = "SELECT * FROM app_usage_events WHERE eventType = 'app_open' ORDER BY timestamp DESC"
            val _stmt = connection.prepare(_sql)
            try {
                val _c_id = getColumnIndexOrThrow(_stmt, "id")
                val _c_eventType = getColumnIndexOrThrow(_stmt, "eventType")
                val _c_timestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                // Each event maps just three columns. An empty table, or one with no app_open
                // rows, yields an empty list.
                val _result = mutableListOf<AppUsageEventEntity>()
                while (_stmt.step()) {
                    val _item: AppUsageEventEntity
                    // The id is narrowed from Long to Int with the same 32-bit truncation as
                    // notification ids.
                    val _tmpId = _stmt.getLong(_c_id).toInt()
                    val _tmpEventType = _stmt.getText(_c_eventType)
                    val _tmpTimestamp: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_c_timestamp)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_c_timestamp)
                    }
                    val _tmpTimestampOrNull: LocalDateTime? = dao.converters.toLocalDateTime(_tmp)
                    // A missing or unparseable timestamp throws here, so one bad event row fails
                    // the whole query instead of being skipped.
                    if (_tmpTimestampOrNull == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpTimestamp = _tmpTimestampOrNull
                    }
                    _item = AppUsageEventEntity(_tmpId,_tmpEventType,_tmpTimestamp)
                    _result += _item
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // 2 — patterns not yet notified, highest confidence first
        2 -> {
            // Rows with any nonzero notified value are excluded. Only one sort key is given, so
            // patterns with equal confidence come back in no guaranteed order.
            val _sql = "SELECT * FROM patterns WHERE notified = 0 ORDER BY confidence DESC"
            val _stmt = connection.prepare(_sql)
            try {
                val _c_id = getColumnIndexOrThrow(_stmt, "id")
                val _c_patternType = getColumnIndexOrThrow(_stmt, "patternType")
                val _c_content = getColumnIndexOrThrow(_stmt, "content")
                val _c_frequency = getColumnIndexOrThrow(_stmt, "frequency")
                val _c_confidence = getColumnIndexOrThrow(_stmt, "confidence")
                val _c_layer = getColumnIndexOrThrow(_stmt, "layer")
                val _c_detailsJson = getColumnIndexOrThrow(_stmt, "detailsJson")
                val _c_notified = getColumnIndexOrThrow(_stmt, "notified")
                val _c_userDismissed = getColumnIndexOrThrow(_stmt, "userDismissed")
                val _c_createdAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _result = mutableListOf<PatternEntity>()
                while (_stmt.step()) {
                    val _item: PatternEntity
                    val _tmpId = _stmt.getLong(_c_id).toInt()
                    val _tmpPatternType = _stmt.getText(_c_patternType)
                    val _tmpContent = _stmt.getText(_c_content)
                    // frequency and layer are read without an isNull check and narrowed from Long
                    // to Int, matching the non-null Int parameters they fill.
                    val _tmpFrequency = _stmt.getLong(_c_frequency).toInt()
                    // Confidence goes through the same double-to-Float narrowing as
                    // patternConfidence in case 0.
                    val _tmpConfidence = _stmt.getDouble(_c_confidence).toFloat()
                    val _tmpLayer = _stmt.getLong(_c_layer).toInt()
                    val _tmpDetailsJson: String?
                    if (_stmt.isNull(_c_detailsJson)) {
                        _tmpDetailsJson = null
                    } else {
                        _tmpDetailsJson = _stmt.getText(_c_detailsJson)
                    }
                    val _tmpNotified: Boolean
                    // The WHERE clause keeps only rows where notified equals 0, so rows that reach
                    // this point read notified as false. userDismissed, by contrast, can be either
                    // value.
                    _tmpNotified = _stmt.getLong(_c_notified).toInt() != 0
                    val _tmpUserDismissed: Boolean
                    _tmpUserDismissed = _stmt.getLong(_c_userDismissed).toInt() != 0
                    val _tmpCreatedAt: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_c_createdAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_c_createdAt)
                    }
                    // As with notifications, a null result from the converter throws and ends the
                    // whole query.
                    val _tmpCreatedAtOrNull: LocalDateTime? = dao.converters.toLocalDateTime(_tmp)
                    if (_tmpCreatedAtOrNull == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpCreatedAt = _tmpCreatedAtOrNull
                    }
                    _item = PatternEntity(_tmpId,_tmpPatternType,_tmpContent,_tmpFrequency,_tmpConfidence,_tmpLayer,_tmpDetailsJson,
                        _tmpNotified,_tmpUserDismissed,_tmpCreatedAt)
                    _result += _item
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // 3 — all notifications, newest first
        3 -> {
            // Runs the same per-row mapping as case 0 without the read filter, so read and unread
            // notifications are both returned.
            val _sql = "SELECT * FROM notifications ORDER BY createdAt DESC"
            val _stmt = connection.prepare(_sql)
            try {
                val _c_id = getColumnIndexOrThrow(_stmt, "id")
                val _c_category = getColumnIndexOrThrow(_stmt, "category")
                val _c_title = getColumnIndexOrThrow(_stmt, "title")
                val _c_message = getColumnIndexOrThrow(_stmt, "message")
                val _c_priority = getColumnIndexOrThrow(_stmt, "priority")
                val _c_templateId = getColumnIndexOrThrow(_stmt, "templateId")
                val _c_patternType = getColumnIndexOrThrow(_stmt, "patternType")
                val _c_patternConfidence = getColumnIndexOrThrow(_stmt, "patternConfidence")
                val _c_patternLayer = getColumnIndexOrThrow(_stmt, "patternLayer")
                val _c_patternDetailsJson = getColumnIndexOrThrow(_stmt, "patternDetailsJson")
                val _c_read = getColumnIndexOrThrow(_stmt, "read")
                val _c_dismissed = getColumnIndexOrThrow(_stmt, "dismissed")
                val _c_actioned = getColumnIndexOrThrow(_stmt, "actioned")
                val _c_deepLink = getColumnIndexOrThrow(_stmt, "deepLink")
                val _c_createdAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _c_sentAt = getColumnIndexOrThrow(_stmt, "sentAt")
                val _c_dismissedAt = getColumnIndexOrThrow(_stmt, "dismissedAt")
                val _c_readAt = getColumnIndexOrThrow(_stmt, "readAt")
                val _result = mutableListOf<NotificationEntity>()
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpId = _stmt.getLong(_c_id).toInt()
                    val _tmpCategory = _stmt.getText(_c_category)
                    val _tmpTitle = _stmt.getText(_c_title)
                    val _tmpMessage = _stmt.getText(_c_message)
                    val _tmpPriority = _stmt.getText(_c_priority)
                    val _tmpTemplateId = _stmt.getText(_c_templateId)
                    val _tmpPatternType: String?
                    if (_stmt.isNull(_c_patternType)) {
                        _tmpPatternType = null
                    } else {
                        _tmpPatternType = _stmt.getText(_c_patternType)
                    }
                    val _tmpPatternConfidence: Float?
                    if (_stmt.isNull(_c_patternConfidence)) {
                        _tmpPatternConfidence = null
                    } else {
                        _tmpPatternConfidence = _stmt.getDouble(_c_patternConfidence).toFloat()
                    }
                    val _tmpPatternLayer: Int?
                    if (_stmt.isNull(_c_patternLayer)) {
                        _tmpPatternLayer = null
                    } else {
                        _tmpPatternLayer = _stmt.getLong(_c_patternLayer).toInt()
                    }
                    val _tmpPatternDetailsJson: String?
                    if (_stmt.isNull(_c_patternDetailsJson)) {
                        _tmpPatternDetailsJson = null
                    } else {
                        _tmpPatternDetailsJson = _stmt.getText(_c_patternDetailsJson)
                    }
                    val _tmpRead: Boolean
                    _tmpRead = _stmt.getLong(_c_read).toInt() != 0
                    val _tmpDismissed: Boolean
                    _tmpDismissed = _stmt.getLong(_c_dismissed).toInt() != 0
                    val _tmpActioned: Boolean
                    _tmpActioned = _stmt.getLong(_c_actioned).toInt() != 0
                    val _tmpDeepLink: String?
                    if (_stmt.isNull(_c_deepLink)) {
                        _tmpDeepLink = null
                    } else {
                        _tmpDeepLink = _stmt.getText(_c_deepLink)
                    }
                    val _tmpCreatedAt: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_c_createdAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_c_createdAt)
                    }
                    val _tmpCreatedAtOrNull: LocalDateTime? = dao.converters.toLocalDateTime(_tmp)
                    if (_tmpCreatedAtOrNull == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpCreatedAt = _tmpCreatedAtOrNull
                    }
                    val _tmpSentAt: LocalDateTime?
                    val _tmp_1: String?
                    if (_stmt.isNull(_c_sentAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_c_sentAt)
                    }
                    _tmpSentAt = dao.converters.toLocalDateTime(_tmp_1)
                    val _tmpDismissedAt: LocalDateTime?
                    val _tmp_2: String?
                    if (_stmt.isNull(_c_dismissedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_c_dismissedAt)
                    }
                    _tmpDismissedAt = dao.converters.toLocalDateTime(_tmp_2)
                    val _tmpReadAt: LocalDateTime?
                    val _tmp_3: String?
                    if (_stmt.isNull(_c_readAt)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_c_readAt)
                    }
                    _tmpReadAt = dao.converters.toLocalDateTime(_tmp_3)
                    _item = NotificationEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpMessage,_tmpPriority,_tmpTemplateId,_tmpPatternType,
                        _tmpPatternConfidence,_tmpPatternLayer,_tmpPatternDetailsJson,_tmpRead,_tmpDismissed,_tmpActioned,
                        _tmpDeepLink,_tmpCreatedAt,_tmpSentAt,_tmpDismissedAt,_tmpReadAt)
                    _result += _item
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // 4 — most recent app usage event, or null when there is none
        4 -> {
            // DESC with LIMIT 1 returns at most the latest event of any type, unlike case 1, which
            // keeps only app_open events.
            val _sql = "SELECT * FROM app_usage_events ORDER BY timestamp DESC LIMIT 1"
            val _stmt = connection.prepare(_sql)
            try {
                val _c_id = getColumnIndexOrThrow(_stmt, "id")
                val _c_eventType = getColumnIndexOrThrow(_stmt, "eventType")
                val _c_timestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                // A single step() is enough because LIMIT 1 allows at most one row; false means
                // the table is empty.
                val _result: AppUsageEventEntity? = if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_c_id).toInt()
                    val _tmpEventType: String
                    _tmpEventType = _stmt.getText(_c_eventType)
                    val _tmpTimestamp: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_c_timestamp)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_c_timestamp)
                    }
                    val _tmpTimestampOrNull: LocalDateTime? = dao.converters.toLocalDateTime(_tmp)
                    if (_tmpTimestampOrNull == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpTimestamp = _tmpTimestampOrNull
                    }
                    // The if expression's value becomes _result: this entity when a row exists,
                    // null otherwise.
                    AppUsageEventEntity(_tmpId,_tmpEventType,_tmpTimestamp)
                } else {
                    // An empty table yields null rather than an exception; only a row whose
                    // timestamp cannot be converted throws.
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> queryNotifications(connection)
    }
    /**
     * Serves every caseIndex outside 0 to 4, negatives included. It runs the same SQL as case 3
     * and returns the same list shape, with the per-row mapping delegated to readNotification.
     */
    private fun queryNotifications(connection: SQLiteConnection): MutableList<NotificationEntity> {
        val _sql = "SELECT * FROM notifications ORDER BY createdAt DESC"
        val _stmt = connection.prepare(_sql)
        try {
            val _c_id = getColumnIndexOrThrow(_stmt, "id")
            val _c_category = getColumnIndexOrThrow(_stmt, "category")
            val _c_title = getColumnIndexOrThrow(_stmt, "title")
            val _c_message = getColumnIndexOrThrow(_stmt, "message")
            val _c_priority = getColumnIndexOrThrow(_stmt, "priority")
            val _c_templateId = getColumnIndexOrThrow(_stmt, "templateId")
            val _c_patternType = getColumnIndexOrThrow(_stmt, "patternType")
            val _c_patternConfidence = getColumnIndexOrThrow(_stmt, "patternConfidence")
            val _c_patternLayer = getColumnIndexOrThrow(_stmt, "patternLayer")
            val _c_patternDetailsJson = getColumnIndexOrThrow(_stmt, "patternDetailsJson")
            val _c_read = getColumnIndexOrThrow(_stmt, "read")
            val _c_dismissed = getColumnIndexOrThrow(_stmt, "dismissed")
            val _c_actioned = getColumnIndexOrThrow(_stmt, "actioned")
            val _c_deepLink = getColumnIndexOrThrow(_stmt, "deepLink")
            val _c_createdAt = getColumnIndexOrThrow(_stmt, "createdAt")
            val _c_sentAt = getColumnIndexOrThrow(_stmt, "sentAt")
            val _c_dismissedAt = getColumnIndexOrThrow(_stmt, "dismissedAt")
            val _c_readAt = getColumnIndexOrThrow(_stmt, "readAt")
            // Rows are added in query order, so the list is newest first, and it is empty when the
            // table is.
            val _result = mutableListOf<NotificationEntity>()
            while (_stmt.step()) {
                // The indices are passed in so that readNotification resolves nothing by name. It
                // must be called only while the statement is positioned on a row, which the while
                // condition ensures.
                val _item = readNotification(_stmt,dao.converters,_c_id,_c_category,_c_title,_c_message,_c_priority,_c_templateId,
                    _c_patternType,_c_patternConfidence,_c_patternLayer,_c_patternDetailsJson,
                    _c_read,_c_dismissed,_c_actioned,_c_deepLink,_c_createdAt,_c_sentAt,_c_dismissedAt,_c_readAt)
                _result += _item
            }
            return _result
        } finally {
            // Closing here also covers an IllegalStateException thrown from readNotification for a
            // bad createdAt.
            _stmt.close()
        }
    }

    /**
     * Maps the statement's current row to a NotificationEntity using column indices the caller has
     * already resolved. converters is a parameter rather than being read from dao, so the caller
     * chooses which converter parses the four timestamps. The precondition is that step() has just
     * returned true.
     */
    private fun readNotification(_stmt: SQLiteStatement, converters: DateConverter,
        _c_id: Int, _c_category: Int, _c_title: Int, _c_message: Int, _c_priority: Int,
        _c_templateId: Int, _c_patternType: Int, _c_patternConfidence: Int, _c_patternLayer: Int,
        _c_patternDetailsJson: Int, _c_read: Int, _c_dismissed: Int, _c_actioned: Int,
        _c_deepLink: Int, _c_createdAt: Int, _c_sentAt: Int, _c_dismissedAt: Int, _c_readAt: Int): NotificationEntity {
        // Each index argument must belong to the named column. Indices passed in another order
        // would read the wrong columns without any error whenever the types line up.
        val _tmpId = _stmt.getLong(_c_id).toInt()
        val _tmpCategory = _stmt.getText(_c_category)
        val _tmpTitle = _stmt.getText(_c_title)
        val _tmpMessage = _stmt.getText(_c_message)
        val _tmpPriority = _stmt.getText(_c_priority)
        val _tmpTemplateId = _stmt.getText(_c_templateId)
        val _tmpPatternType: String?
        if (_stmt.isNull(_c_patternType)) { _tmpPatternType = null } else { _tmpPatternType = _stmt.getText(_c_patternType) }
        val _tmpPatternConfidence: Float?
        if (_stmt.isNull(_c_patternConfidence)) { _tmpPatternConfidence = null } else { _tmpPatternConfidence = _stmt.getDouble(_c_patternConfidence).toFloat() }
        val _tmpPatternLayer: Int?
        if (_stmt.isNull(_c_patternLayer)) { _tmpPatternLayer = null } else { _tmpPatternLayer = _stmt.getLong(_c_patternLayer).toInt() }
        val _tmpPatternDetailsJson: String?
        if (_stmt.isNull(_c_patternDetailsJson)) { _tmpPatternDetailsJson = null } else { _tmpPatternDetailsJson = _stmt.getText(_c_patternDetailsJson) }
        val _tmpRead: Boolean
        // Same flag rule as in invoke: zero is false, and any other narrowed value is true.
        _tmpRead = _stmt.getLong(_c_read).toInt() != 0
        val _tmpDismissed: Boolean
        _tmpDismissed = _stmt.getLong(_c_dismissed).toInt() != 0
        val _tmpActioned: Boolean
        _tmpActioned = _stmt.getLong(_c_actioned).toInt() != 0
        val _tmpDeepLink: String?
        if (_stmt.isNull(_c_deepLink)) { _tmpDeepLink = null } else { _tmpDeepLink = _stmt.getText(_c_deepLink) }
        val _tmpCreatedAt: LocalDateTime
        val _tmp: String?
        if (_stmt.isNull(_c_createdAt)) { _tmp = null } else { _tmp = _stmt.getText(_c_createdAt) }
        // Throws IllegalStateException when createdAt is NULL or cannot be converted, leaving the
        // caller's finally block to close the statement.
        val _tmpCreatedAtOrNull: LocalDateTime? = converters.toLocalDateTime(_tmp)
        if (_tmpCreatedAtOrNull == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
        } else {
            _tmpCreatedAt = _tmpCreatedAtOrNull
        }
        val _tmpSentAt: LocalDateTime?
        val _tmp_1: String?
        if (_stmt.isNull(_c_sentAt)) { _tmp_1 = null } else { _tmp_1 = _stmt.getText(_c_sentAt) }
        // sentAt, dismissedAt and readAt pass through as null whenever the column is NULL or the
        // converter returns null.
        _tmpSentAt = converters.toLocalDateTime(_tmp_1)
        val _tmpDismissedAt: LocalDateTime?
        val _tmp_2: String?
        if (_stmt.isNull(_c_dismissedAt)) { _tmp_2 = null } else { _tmp_2 = _stmt.getText(_c_dismissedAt) }
        _tmpDismissedAt = converters.toLocalDateTime(_tmp_2)
        val _tmpReadAt: LocalDateTime?
        val _tmp_3: String?
        if (_stmt.isNull(_c_readAt)) { _tmp_3 = null } else { _tmp_3 = _stmt.getText(_c_readAt) }
        _tmpReadAt = converters.toLocalDateTime(_tmp_3)
        // The positional arguments must follow the NotificationEntity constructor order exactly.
        return NotificationEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpMessage,_tmpPriority,_tmpTemplateId,_tmpPatternType,
            _tmpPatternConfidence,_tmpPatternLayer,_tmpPatternDetailsJson,_tmpRead,_tmpDismissed,_tmpActioned,
            _tmpDeepLink,_tmpCreatedAt,_tmpSentAt,_tmpDismissedAt,_tmpReadAt)
    }
}
