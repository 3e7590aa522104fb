/*
 * Runs one of five read-only SQL lookups against a connection and turns the rows into entity
 * objects. The selector picks the lookup, and argument is bound as that statement's single
 * parameter. An instance is itself a function of SQLiteConnection, so it can be passed wherever a
 * block taking a connection is expected. The result comes back as Any?, and the caller must cast
 * it to the list or nullable entity that the chosen branch builds. Every branch follows the same
 * path: prepare, bind, resolve column positions by name once, step through rows, map each row, and
 * close the statement in a finally block. Stored text timestamps become LocalDateTime through the
 * converters held by owner.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity
import java.time.LocalDateTime

// selector: 0 = notifications by pattern layer, 1 = dismissal by notification id,
// 2 = latest notifications, 3 = notification by id, else = patterns by layer
class NotificationQuery(
    val argument: Int,
    val owner: NotificationDaoImpl,
    val selector: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Dispatches on selector, and each branch returns from inside its own try. Branches 0 and 2
     * give MutableList<NotificationEntity>, 1 gives NotificationDismissalEntity?, and 3 gives
     * NotificationEntity?. Any other selector, such as 4 or -1, falls through to the pattern query
     * and gives MutableList<PatternEntity>. A cast to the wrong type at the call site fails only
     * at runtime, so the selector and the expected type must be kept in step.
     */
    override fun invoke(db: SQLiteConnection): Any? {
        when (selector) {
            0 -> {
                // The converters are fetched once, before the statement is prepared, and reused
                // for every row this branch maps.
                val _converters = owner.converters
                // The layer filter uses equality, so rows whose patternLayer is NULL never match.
                // Rows are ordered by highest confidence first, and ties go to the newer
                // createdAt. SQLite sorts NULL below any value, so rows with a NULL
                // patternConfidence come last under DESC.
                val _stmt = db.prepare(
                    """
        SELECT * FROM notifications
        WHERE patternLayer = ?
        ORDER BY patternConfidence DESC, createdAt DESC
    """
                )
                // Because of the try, close runs in finally whether the mapping finishes, a column
                // lookup throws, or a converter error stops the loop. The prepared statement is
                // therefore released on every path.
                try {
                    var _argIndex = 1
                    // Bind positions start at 1 and this SQL has one placeholder, so argument goes
                    // to position 1. The Int widens to Long with no change; for example, layer 2
                    // binds as 2L.
                    _stmt.bindLong(_argIndex, argument.toLong())
                    // Each position is found by column name once, before any row is read. A name
                    // missing from the result set throws here, before stepping starts. Reading by
                    // name means a change in the table's column order does not shift the values
                    // read below.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "message")
                    val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
                    val _columnIndexOfTemplateId = getColumnIndexOrThrow(_stmt, "templateId")
                    val _columnIndexOfPatternType = getColumnIndexOrThrow(_stmt, "patternType")
                    val _columnIndexOfPatternConfidence = getColumnIndexOrThrow(
                        _stmt,
                        "patternConfidence"
                    )
                    val _columnIndexOfPatternLayer = getColumnIndexOrThrow(_stmt, "patternLayer")
                    val _columnIndexOfPatternDetailsJson = getColumnIndexOrThrow(
                        _stmt,
                        "patternDetailsJson"
                    )
                    val _columnIndexOfRead = getColumnIndexOrThrow(_stmt, "read")
                    val _columnIndexOfDismissed = getColumnIndexOrThrow(_stmt, "dismissed")
                    val _columnIndexOfActioned = getColumnIndexOrThrow(_stmt, "actioned")
                    val _columnIndexOfDeepLink = getColumnIndexOrThrow(_stmt, "deepLink")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfSentAt = getColumnIndexOrThrow(_stmt, "sentAt")
                    val _columnIndexOfDismissedAt = getColumnIndexOrThrow(_stmt, "dismissedAt")
                    val _columnIndexOfReadAt = getColumnIndexOrThrow(_stmt, "readAt")
                    // The list starts empty, so a layer with no matching rows returns an empty
                    // list rather than null.
                    val _result = mutableListOf<NotificationEntity>()
                    // step returns true while a row is available and false once the results run
                    // out, so each pass of the loop maps exactly one row.
                    while (_stmt.step()) {
                        val _item: NotificationEntity
                        val _tmpId: Int
                        // The stored integer is read as a Long and narrowed to Int. A value
                        // outside the Int range keeps only its low 32 bits; for example,
                        // 4294967297 becomes 1.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpCategory: String
                        // Category, title, message, priority and templateId are read with getText
                        // and no NULL test, because the entity declares them non-null.
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpMessage: String
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                        val _tmpPriority: String
                        _tmpPriority = _stmt.getText(_columnIndexOfPriority)
                        val _tmpTemplateId: String
                        _tmpTemplateId = _stmt.getText(_columnIndexOfTemplateId)
                        // Each nullable column is tested with isNull first and becomes Kotlin
                        // null. Only a non-NULL cell is read with getText, and the same pattern
                        // repeats for the other optional columns below.
                        val _tmpPatternType: String?
                        if (_stmt.isNull(_columnIndexOfPatternType)) {
                            _tmpPatternType = null
                        } else {
                            _tmpPatternType = _stmt.getText(_columnIndexOfPatternType)
                        }
                        val _tmpPatternConfidence: Float?
                        if (_stmt.isNull(_columnIndexOfPatternConfidence)) {
                            _tmpPatternConfidence = null
                        } else {
                            // The stored value is read as a Double and narrowed to Float, so
                            // precision can drop; for example, 0.1 becomes the nearest Float to
                            // 0.1.
                            _tmpPatternConfidence =
                                _stmt.getDouble(_columnIndexOfPatternConfidence).toFloat()
                        }
                        val _tmpPatternLayer: Int?
                        if (_stmt.isNull(_columnIndexOfPatternLayer)) {
                            _tmpPatternLayer = null
                        } else {
                            // patternLayer is kept nullable here even though this query filters on
                            // it, because the same entity field is filled by queries that do not
                            // filter.
                            _tmpPatternLayer = _stmt.getLong(_columnIndexOfPatternLayer).toInt()
                        }
                        val _tmpPatternDetailsJson: String?
                        if (_stmt.isNull(_columnIndexOfPatternDetailsJson)) {
                            _tmpPatternDetailsJson = null
                        } else {
                            _tmpPatternDetailsJson = _stmt.getText(_columnIndexOfPatternDetailsJson)
                        }
                        val _tmpRead: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
                        // SQLite has no boolean type, so the flag is kept as an integer. Any
                        // nonzero value, such as 1 or 2, maps to true, and 0 maps to false. The
                        // dismissed and actioned flags below follow the same rule.
                        _tmpRead = _tmp != 0
                        val _tmpDismissed: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDismissed).toInt()
                        _tmpDismissed = _tmp_1 != 0
                        val _tmpActioned: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfActioned).toInt()
                        _tmpActioned = _tmp_2 != 0
                        val _tmpDeepLink: String?
                        if (_stmt.isNull(_columnIndexOfDeepLink)) {
                            _tmpDeepLink = null
                        } else {
                            _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink)
                        }
                        val _tmpCreatedAt: LocalDateTime
                        val _tmp_3: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        // createdAt must convert to a value. If the converter returns null, error
                        // throws IllegalStateException, and the whole query fails, so one bad row
                        // stops the entire list from being returned.
                        _tmpCreatedAt = _converters.toLocalDateTime(_tmp_3)
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val _tmpSentAt: LocalDateTime?
                        val _tmp_4: String?
                        if (_stmt.isNull(_columnIndexOfSentAt)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfSentAt)
                        }
                        // sentAt, dismissedAt and readAt are optional. A null from the converter
                        // is kept as null instead of raising an error.
                        _tmpSentAt = _converters.toLocalDateTime(_tmp_4)
                        val _tmpDismissedAt: LocalDateTime?
                        val _tmp_5: String?
                        if (_stmt.isNull(_columnIndexOfDismissedAt)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfDismissedAt)
                        }
                        _tmpDismissedAt = _converters.toLocalDateTime(_tmp_5)
                        val _tmpReadAt: LocalDateTime?
                        val _tmp_6: String?
                        if (_stmt.isNull(_columnIndexOfReadAt)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_columnIndexOfReadAt)
                        }
                        _tmpReadAt = _converters.toLocalDateTime(_tmp_6)
                        // The arguments are positional, so their order must match the parameters
                        // of the NotificationEntity constructor. Adding or reordering a field in
                        // the entity means updating this call and the column lookups above.
                        _item = NotificationEntity(
                            _tmpId, _tmpCategory, _tmpTitle, _tmpMessage, _tmpPriority,
                            _tmpTemplateId, _tmpPatternType, _tmpPatternConfidence,
                            _tmpPatternLayer, _tmpPatternDetailsJson, _tmpRead, _tmpDismissed,
                            _tmpActioned, _tmpDeepLink, _tmpCreatedAt, _tmpSentAt, _tmpDismissedAt,
                            _tmpReadAt
                        )
                        _result.add(_item)
                    }
                    // The list comes back in the order set by the SQL ORDER BY. The caller sees it
                    // only as Any? and must cast it.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val _converters_1 = owner.converters
                // Fetches the dismissal record for one notification, with argument bound as the
                // notificationId to match.
                val _stmt_1 = db.prepare("SELECT * FROM notification_dismissals WHERE notificationId = ?")
                try {
                    var _argIndex_1 = 1
                    _stmt_1.bindLong(_argIndex_1, argument.toLong())
                    // Column positions are resolved by name before stepping, so a missing column
                    // throws even when no row would match.
                    val _columnIndexOfId_1 = getColumnIndexOrThrow(_stmt_1, "id")
                    val _columnIndexOfNotificationId =
                        getColumnIndexOrThrow(_stmt_1, "notificationId")
                    val _columnIndexOfPatternType = getColumnIndexOrThrow(_stmt_1, "patternType")
                    val _columnIndexOfDismissalReason = getColumnIndexOrThrow(
                        _stmt_1,
                        "dismissalReason"
                    )
                    val _columnIndexOfDismissalCount = getColumnIndexOrThrow(
                        _stmt_1,
                        "dismissalCount"
                    )
                    val _columnIndexOfCooldownUntil = getColumnIndexOrThrow(
                        _stmt_1,
                        "cooldownUntil"
                    )
                    val _columnIndexOfDismissedAt_1 = getColumnIndexOrThrow(_stmt_1, "dismissedAt")
                    // This holds the single mapped row or null. Only one step is taken, so when
                    // several dismissal rows share the notificationId, only the first row returned
                    // is mapped. The SQL has no ORDER BY, so which row comes first is not fixed by
                    // the query.
                    val _result_1: NotificationDismissalEntity?
                    if (_stmt_1.step()) {
                        val _tmpId_1: Int
                        _tmpId_1 = _stmt_1.getLong(_columnIndexOfId_1).toInt()
                        val _tmpNotificationId: Int
                        _tmpNotificationId = _stmt_1.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmpPatternType_1: String?
                        if (_stmt_1.isNull(_columnIndexOfPatternType)) {
                            _tmpPatternType_1 = null
                        } else {
                            _tmpPatternType_1 = _stmt_1.getText(_columnIndexOfPatternType)
                        }
                        val _tmpDismissalReason: String?
                        if (_stmt_1.isNull(_columnIndexOfDismissalReason)) {
                            _tmpDismissalReason = null
                        } else {
                            _tmpDismissalReason = _stmt_1.getText(_columnIndexOfDismissalReason)
                        }
                        val _tmpDismissalCount: Int
                        // dismissalCount is read with no NULL test, so the entity always receives
                        // a number for it.
                        _tmpDismissalCount = _stmt_1.getLong(_columnIndexOfDismissalCount).toInt()
                        val _tmpCooldownUntil: LocalDateTime?
                        val _tmp_7: String?
                        if (_stmt_1.isNull(_columnIndexOfCooldownUntil)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt_1.getText(_columnIndexOfCooldownUntil)
                        }
                        // cooldownUntil is optional, so a null from the converter is passed to the
                        // entity as null.
                        _tmpCooldownUntil = _converters_1.toLocalDateTime(_tmp_7)
                        val _tmpDismissedAt_1: LocalDateTime
                        val _tmp_8: String?
                        if (_stmt_1.isNull(_columnIndexOfDismissedAt_1)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt_1.getText(_columnIndexOfDismissedAt_1)
                        }
                        // Unlike cooldownUntil, dismissedAt must convert to a value. A null result
                        // throws IllegalStateException instead of returning a partial record.
                        _tmpDismissedAt_1 = _converters_1.toLocalDateTime(_tmp_8)
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        _result_1 = NotificationDismissalEntity(
                            _tmpId_1,
                            _tmpNotificationId, _tmpPatternType_1, _tmpDismissalReason,
                            _tmpDismissalCount, _tmpCooldownUntil, _tmpDismissedAt_1
                        )
                    } else {
                        // With no matching row the result is null, so the caller can tell a
                        // notification with no dismissal record from a query that failed.
                        _result_1 = null
                    }
                    return _result_1
                } finally {
                    _stmt_1.close()
                }
            }
            // This branch reads the newest notifications across all layers, with no filter.
            2 -> {
                val _converters_2 = owner.converters
                // argument becomes the LIMIT. For example, 20 gives at most 20 rows, 0 gives an
                // empty list, and in SQLite a negative value removes the limit.
                val _stmt_2 = db.prepare(
                    "SELECT * FROM notifications ORDER BY createdAt DESC LIMIT ?"
                )
                try {
                    var _argIndex_2 = 1
                    _stmt_2.bindLong(_argIndex_2, argument.toLong())
                    // This branch uses the same column set as branch 0, resolved again for this
                    // statement. The row mapping below repeats branch 0 field for field, so a
                    // column change has to be made in branches 0, 2 and 3 alike.
                    val _columnIndexOfId_2 = getColumnIndexOrThrow(_stmt_2, "id")
                    val _columnIndexOfCategory_1 = getColumnIndexOrThrow(_stmt_2, "category")
                    val _columnIndexOfTitle_1 = getColumnIndexOrThrow(_stmt_2, "title")
                    val _columnIndexOfMessage_1 = getColumnIndexOrThrow(_stmt_2, "message")
                    val _columnIndexOfPriority_1 = getColumnIndexOrThrow(_stmt_2, "priority")
                    val _columnIndexOfTemplateId_1 = getColumnIndexOrThrow(_stmt_2, "templateId")
                    val _columnIndexOfPatternType_1 = getColumnIndexOrThrow(
                        _stmt_2,
                        "patternType"
                    )
                    val _columnIndexOfPatternConfidence_1 = getColumnIndexOrThrow(
                        _stmt_2,
                        "patternConfidence"
                    )
                    val _columnIndexOfPatternLayer_1 = getColumnIndexOrThrow(
                        _stmt_2,
                        "patternLayer"
                    )
                    val _columnIndexOfPatternDetailsJson_1 = getColumnIndexOrThrow(
                        _stmt_2,
                        "patternDetailsJson"
                    )
                    val _columnIndexOfRead_1 = getColumnIndexOrThrow(_stmt_2, "read")
                    val _columnIndexOfDismissed_1 = getColumnIndexOrThrow(_stmt_2, "dismissed")
                    val _columnIndexOfActioned_1 = getColumnIndexOrThrow(_stmt_2, "actioned")
                    val _columnIndexOfDeepLink_1 = getColumnIndexOrThrow(_stmt_2, "deepLink")
                    val _columnIndexOfCreatedAt_1 = getColumnIndexOrThrow(_stmt_2, "createdAt")
                    val _columnIndexOfSentAt_1 = getColumnIndexOrThrow(_stmt_2, "sentAt")
                    val _columnIndexOfDismissedAt_2 = getColumnIndexOrThrow(_stmt_2, "dismissedAt")
                    val _columnIndexOfReadAt_1 = getColumnIndexOrThrow(_stmt_2, "readAt")
                    val _result_2 = mutableListOf<NotificationEntity>()
                    // Each step maps one row in createdAt DESC order, until the limit is reached
                    // or the rows run out.
                    while (_stmt_2.step()) {
                        val _item_1: NotificationEntity
                        val _tmpId_2: Int
                        _tmpId_2 = _stmt_2.getLong(_columnIndexOfId_2).toInt()
                        val _tmpCategory_1: String
                        _tmpCategory_1 = _stmt_2.getText(_columnIndexOfCategory_1)
                        val _tmpTitle_1: String
                        _tmpTitle_1 = _stmt_2.getText(_columnIndexOfTitle_1)
                        val _tmpMessage_1: String
                        _tmpMessage_1 = _stmt_2.getText(_columnIndexOfMessage_1)
                        val _tmpPriority_1: String
                        _tmpPriority_1 = _stmt_2.getText(_columnIndexOfPriority_1)
                        val _tmpTemplateId_1: String
                        _tmpTemplateId_1 = _stmt_2.getText(_columnIndexOfTemplateId_1)
                        val _tmpPatternType_2: String?
                        if (_stmt_2.isNull(_columnIndexOfPatternType_1)) {
                            _tmpPatternType_2 = null
                        } else {
                            _tmpPatternType_2 = _stmt_2.getText(_columnIndexOfPatternType_1)
                        }
                        val _tmpPatternConfidence_1: Float?
                        if (_stmt_2.isNull(_columnIndexOfPatternConfidence_1)) {
                            _tmpPatternConfidence_1 = null
                        } else {
                            _tmpPatternConfidence_1 =
                                _stmt_2.getDouble(_columnIndexOfPatternConfidence_1).toFloat()
                        }
                        val _tmpPatternLayer_1: Int?
                        if (_stmt_2.isNull(_columnIndexOfPatternLayer_1)) {
                            _tmpPatternLayer_1 = null
                        } else {
                            _tmpPatternLayer_1 =
                                _stmt_2.getLong(_columnIndexOfPatternLayer_1).toInt()
                        }
                        val _tmpPatternDetailsJson_1: String?
                        if (_stmt_2.isNull(_columnIndexOfPatternDetailsJson_1)) {
                            _tmpPatternDetailsJson_1 = null
                        } else {
                            _tmpPatternDetailsJson_1 =
                                _stmt_2.getText(_columnIndexOfPatternDetailsJson_1)
                        }
                        val _tmpRead_1: Boolean
                        val _tmp_9: Int
                        // A nonzero integer maps to true and 0 to false, as in branch 0.
                        _tmp_9 = _stmt_2.getLong(_columnIndexOfRead_1).toInt()
                        _tmpRead_1 = _tmp_9 != 0
                        val _tmpDismissed_1: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt_2.getLong(_columnIndexOfDismissed_1).toInt()
                        _tmpDismissed_1 = _tmp_10 != 0
                        val _tmpActioned_1: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt_2.getLong(_columnIndexOfActioned_1).toInt()
                        _tmpActioned_1 = _tmp_11 != 0
                        val _tmpDeepLink_1: String?
                        if (_stmt_2.isNull(_columnIndexOfDeepLink_1)) {
                            _tmpDeepLink_1 = null
                        } else {
                            _tmpDeepLink_1 = _stmt_2.getText(_columnIndexOfDeepLink_1)
                        }
                        val _tmpCreatedAt_1: LocalDateTime
                        val _tmp_12: String?
                        if (_stmt_2.isNull(_columnIndexOfCreatedAt_1)) {
                            _tmp_12 = null
                        } else {
                            _tmp_12 = _stmt_2.getText(_columnIndexOfCreatedAt_1)
                        }
                        // As in branch 0, a null from the converter for createdAt throws and
                        // aborts the whole list.
                        _tmpCreatedAt_1 = _converters_2.toLocalDateTime(_tmp_12)
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val _tmpSentAt_1: LocalDateTime?
                        val _tmp_13: String?
                        if (_stmt_2.isNull(_columnIndexOfSentAt_1)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _stmt_2.getText(_columnIndexOfSentAt_1)
                        }
                        // The optional timestamps keep a null converter result as null.
                        _tmpSentAt_1 = _converters_2.toLocalDateTime(_tmp_13)
                        val _tmpDismissedAt_3: LocalDateTime?
                        val _tmp_14: String?
                        if (_stmt_2.isNull(_columnIndexOfDismissedAt_2)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _stmt_2.getText(_columnIndexOfDismissedAt_2)
                        }
                        _tmpDismissedAt_3 = _converters_2.toLocalDateTime(_tmp_14)
                        val _tmpReadAt_1: LocalDateTime?
                        val _tmp_15: String?
                        if (_stmt_2.isNull(_columnIndexOfReadAt_1)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _stmt_2.getText(_columnIndexOfReadAt_1)
                        }
                        _tmpReadAt_1 = _converters_2.toLocalDateTime(_tmp_15)
                        // The arguments are positional, so their order must follow the
                        // NotificationEntity constructor, matching the call in branch 0.
                        _item_1 = NotificationEntity(
                            _tmpId_2, _tmpCategory_1,
                            _tmpTitle_1, _tmpMessage_1, _tmpPriority_1, _tmpTemplateId_1,
                            _tmpPatternType_2, _tmpPatternConfidence_1, _tmpPatternLayer_1,
                            _tmpPatternDetailsJson_1, _tmpRead_1, _tmpDismissed_1, _tmpActioned_1,
                            _tmpDeepLink_1, _tmpCreatedAt_1, _tmpSentAt_1, _tmpDismissedAt_3,
                            _tmpReadAt_1
                        )
                        _result_2.add(_item_1)
                    }
                    // When argument is zero or more, the list holds at most argument entries,
                    // newest first.
                    return _result_2
                } finally {
                    _stmt_2.close()
                }
            }
            3 -> {
                val _converters_3 = owner.converters
                // Fetches a single row by id. LIMIT 1 stops the scan after the first match.
                val _stmt_3 = db.prepare(
                    "SELECT * FROM notifications WHERE id = ? LIMIT 1"
                )
                try {
                    var _argIndex_3 = 1
                    // The id is bound to the one placeholder at position 1.
                    _stmt_3.bindLong(_argIndex_3, argument.toLong())
                    val _columnIndexOfId_3 = getColumnIndexOrThrow(_stmt_3, "id")
                    val _columnIndexOfCategory_2 = getColumnIndexOrThrow(_stmt_3, "category")
                    val _columnIndexOfTitle_2 = getColumnIndexOrThrow(_stmt_3, "title")
                    val _columnIndexOfMessage_2 = getColumnIndexOrThrow(_stmt_3, "message")
                    val _columnIndexOfPriority_2 = getColumnIndexOrThrow(_stmt_3, "priority")
                    val _columnIndexOfTemplateId_2 = getColumnIndexOrThrow(_stmt_3, "templateId")
                    val _columnIndexOfPatternType_2 = getColumnIndexOrThrow(
                        _stmt_3,
                        "patternType"
                    )
                    val _columnIndexOfPatternConfidence_2 = getColumnIndexOrThrow(
                        _stmt_3,
                        "patternConfidence"
                    )
                    val _columnIndexOfPatternLayer_2 = getColumnIndexOrThrow(
                        _stmt_3,
                        "patternLayer"
                    )
                    val _columnIndexOfPatternDetailsJson_2 = getColumnIndexOrThrow(
                        _stmt_3,
                        "patternDetailsJson"
                    )
                    val _columnIndexOfRead_2 = getColumnIndexOrThrow(_stmt_3, "read")
                    val _columnIndexOfDismissed_2 = getColumnIndexOrThrow(_stmt_3, "dismissed")
                    val _columnIndexOfActioned_2 = getColumnIndexOrThrow(_stmt_3, "actioned")
                    val _columnIndexOfDeepLink_2 = getColumnIndexOrThrow(_stmt_3, "deepLink")
                    val _columnIndexOfCreatedAt_2 = getColumnIndexOrThrow(_stmt_3, "createdAt")
                    val _columnIndexOfSentAt_2 = getColumnIndexOrThrow(_stmt_3, "sentAt")
                    val _columnIndexOfDismissedAt_3 = getColumnIndexOrThrow(_stmt_3, "dismissedAt")
                    val _columnIndexOfReadAt_2 = getColumnIndexOrThrow(_stmt_3, "readAt")
                    // Only one step is taken. If it finds no row, the branch returns null rather
                    // than throwing.
                    val _result_3: NotificationEntity?
                    if (_stmt_3.step()) {
                        val _tmpId_3: Int
                        _tmpId_3 = _stmt_3.getLong(_columnIndexOfId_3).toInt()
                        val _tmpCategory_2: String
                        _tmpCategory_2 = _stmt_3.getText(_columnIndexOfCategory_2)
                        val _tmpTitle_2: String
                        _tmpTitle_2 = _stmt_3.getText(_columnIndexOfTitle_2)
                        val _tmpMessage_2: String
                        _tmpMessage_2 = _stmt_3.getText(_columnIndexOfMessage_2)
                        val _tmpPriority_2: String
                        _tmpPriority_2 = _stmt_3.getText(_columnIndexOfPriority_2)
                        val _tmpTemplateId_2: String
                        _tmpTemplateId_2 = _stmt_3.getText(_columnIndexOfTemplateId_2)
                        val _tmpPatternType_3: String?
                        if (_stmt_3.isNull(_columnIndexOfPatternType_2)) {
                            _tmpPatternType_3 = null
                        } else {
                            _tmpPatternType_3 = _stmt_3.getText(_columnIndexOfPatternType_2)
                        }
                        val _tmpPatternConfidence_2: Float?
                        if (_stmt_3.isNull(_columnIndexOfPatternConfidence_2)) {
                            _tmpPatternConfidence_2 = null
                        } else {
                            _tmpPatternConfidence_2 =
                                _stmt_3.getDouble(_columnIndexOfPatternConfidence_2).toFloat()
                        }
                        val _tmpPatternLayer_2: Int?
                        if (_stmt_3.isNull(_columnIndexOfPatternLayer_2)) {
                            _tmpPatternLayer_2 = null
                        } else {
                            _tmpPatternLayer_2 =
                                _stmt_3.getLong(_columnIndexOfPatternLayer_2).toInt()
                        }
                        val _tmpPatternDetailsJson_2: String?
                        if (_stmt_3.isNull(_columnIndexOfPatternDetailsJson_2)) {
                            _tmpPatternDetailsJson_2 = null
                        } else {
                            _tmpPatternDetailsJson_2 =
                                _stmt_3.getText(_columnIndexOfPatternDetailsJson_2)
                        }
                        val _tmpRead_2: Boolean
                        val _tmp_16: Int
                        // A nonzero integer maps to true and 0 to false, as in the other branches.
                        _tmp_16 = _stmt_3.getLong(_columnIndexOfRead_2).toInt()
                        _tmpRead_2 = _tmp_16 != 0
                        val _tmpDismissed_2: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _stmt_3.getLong(_columnIndexOfDismissed_2).toInt()
                        _tmpDismissed_2 = _tmp_17 != 0
                        val _tmpActioned_2: Boolean
                        val _tmp_18: Int
                        _tmp_18 = _stmt_3.getLong(_columnIndexOfActioned_2).toInt()
                        _tmpActioned_2 = _tmp_18 != 0
                        val _tmpDeepLink_2: String?
                        if (_stmt_3.isNull(_columnIndexOfDeepLink_2)) {
                            _tmpDeepLink_2 = null
                        } else {
                            _tmpDeepLink_2 = _stmt_3.getText(_columnIndexOfDeepLink_2)
                        }
                        val _tmpCreatedAt_2: LocalDateTime
                        val _tmp_19: String?
                        if (_stmt_3.isNull(_columnIndexOfCreatedAt_2)) {
                            _tmp_19 = null
                        } else {
                            _tmp_19 = _stmt_3.getText(_columnIndexOfCreatedAt_2)
                        }
                        // createdAt is required here as well, and a null converter result throws
                        // IllegalStateException.
                        _tmpCreatedAt_2 = _converters_3.toLocalDateTime(_tmp_19)
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val _tmpSentAt_2: LocalDateTime?
                        val _tmp_20: String?
                        if (_stmt_3.isNull(_columnIndexOfSentAt_2)) {
                            _tmp_20 = null
                        } else {
                            _tmp_20 = _stmt_3.getText(_columnIndexOfSentAt_2)
                        }
                        _tmpSentAt_2 = _converters_3.toLocalDateTime(_tmp_20)
                        val _tmpDismissedAt_4: LocalDateTime?
                        val _tmp_21: String?
                        if (_stmt_3.isNull(_columnIndexOfDismissedAt_3)) {
                            _tmp_21 = null
                        } else {
                            _tmp_21 = _stmt_3.getText(_columnIndexOfDismissedAt_3)
                        }
                        _tmpDismissedAt_4 = _converters_3.toLocalDateTime(_tmp_21)
                        val _tmpReadAt_2: LocalDateTime?
                        val _tmp_22: String?
                        if (_stmt_3.isNull(_columnIndexOfReadAt_2)) {
                            _tmp_22 = null
                        } else {
                            _tmp_22 = _stmt_3.getText(_columnIndexOfReadAt_2)
                        }
                        _tmpReadAt_2 = _converters_3.toLocalDateTime(_tmp_22)
                        // The arguments are positional and must follow the NotificationEntity
                        // constructor order.
                        _result_3 = NotificationEntity(
                            _tmpId_3, _tmpCategory_2, _tmpTitle_2,
                            _tmpMessage_2, _tmpPriority_2, _tmpTemplateId_2, _tmpPatternType_3,
                            _tmpPatternConfidence_2, _tmpPatternLayer_2, _tmpPatternDetailsJson_2,
                            _tmpRead_2, _tmpDismissed_2, _tmpActioned_2, _tmpDeepLink_2,
                            _tmpCreatedAt_2, _tmpSentAt_2, _tmpDismissedAt_4, _tmpReadAt_2
                        )
                    } else {
                        // An id with no row gives null.
                        _result_3 = null
                    }
                    return _result_3
                } finally {
                    _stmt_3.close()
                }
            }
            else -> {
                // This branch reads the patterns table, not notifications. Rows are filtered by
                // layer equal to argument and ordered by highest confidence first. Ties have no
                // second sort key, so their relative order is not fixed by the SQL.
                val _stmt_4 = db.prepare("SELECT * FROM patterns WHERE layer = ? ORDER BY confidence DESC")
                try {
                    var _argIndex_4 = 1
                    // argument is the layer value, bound to position 1.
                    _stmt_4.bindLong(_argIndex_4, argument.toLong())
                    // The patterns table has its own column set, resolved by name before any row
                    // is read.
                    val _columnIndexOfId_4 = getColumnIndexOrThrow(_stmt_4, "id")
                    val _columnIndexOfPatternType_3 = getColumnIndexOrThrow(_stmt_4, "patternType")
                    val _columnIndexOfContent = getColumnIndexOrThrow(_stmt_4, "content")
                    val _columnIndexOfFrequency = getColumnIndexOrThrow(_stmt_4, "frequency")
                    val _columnIndexOfConfidence = getColumnIndexOrThrow(_stmt_4, "confidence")
                    val _columnIndexOfLayer = getColumnIndexOrThrow(_stmt_4, "layer")
                    val _columnIndexOfDetailsJson = getColumnIndexOrThrow(_stmt_4, "detailsJson")
                    val _columnIndexOfNotified = getColumnIndexOrThrow(_stmt_4, "notified")
                    val _columnIndexOfUserDismissed = getColumnIndexOrThrow(_stmt_4, "userDismissed")
                    val _columnIndexOfCreatedAt_3 = getColumnIndexOrThrow(_stmt_4, "createdAt")
                    // The list stays empty when no pattern has this layer.
                    val _result_4 = mutableListOf<PatternEntity>()
                    while (_stmt_4.step()) {
                        val _item_2: PatternEntity
                        val _tmpId_4: Int
                        _tmpId_4 = _stmt_4.getLong(_columnIndexOfId_4).toInt()
                        val _tmpPatternType_4: String
                        _tmpPatternType_4 = _stmt_4.getText(_columnIndexOfPatternType_3)
                        val _tmpContent: String
                        _tmpContent = _stmt_4.getText(_columnIndexOfContent)
                        val _tmpFrequency: Int
                        // frequency is narrowed from Long to Int the same way ids are, keeping
                        // only the low 32 bits when the value is out of range.
                        _tmpFrequency = _stmt_4.getLong(_columnIndexOfFrequency).toInt()
                        val _tmpConfidence: Float
                        // Unlike patternConfidence in notifications, confidence is read here with
                        // no isNull test, because the entity declares it non-null.
                        _tmpConfidence = _stmt_4.getDouble(_columnIndexOfConfidence).toFloat()
                        val _tmpLayer: Int
                        _tmpLayer = _stmt_4.getLong(_columnIndexOfLayer).toInt()
                        val _tmpDetailsJson: String?
                        if (_stmt_4.isNull(_columnIndexOfDetailsJson)) {
                            _tmpDetailsJson = null
                        } else {
                            _tmpDetailsJson = _stmt_4.getText(_columnIndexOfDetailsJson)
                        }
                        val _tmpNotified: Boolean
                        val _tmp_23: Int
                        _tmp_23 = _stmt_4.getLong(_columnIndexOfNotified).toInt()
                        // The notified and userDismissed integers map to booleans, with nonzero as
                        // true.
                        _tmpNotified = _tmp_23 != 0
                        val _tmpUserDismissed: Boolean
                        val _tmp_24: Int
                        _tmp_24 = _stmt_4.getLong(_columnIndexOfUserDismissed).toInt()
                        _tmpUserDismissed = _tmp_24 != 0
                        val _tmpCreatedAt_3: LocalDateTime
                        val _tmp_25: String?
                        if (_stmt_4.isNull(_columnIndexOfCreatedAt_3)) {
                            _tmp_25 = null
                        } else {
                            _tmp_25 = _stmt_4.getText(_columnIndexOfCreatedAt_3)
                        }
                        // Unlike the other branches, this one takes the converters from owner on
                        // each row instead of holding them in a local. createdAt is required, and
                        // a null converter result throws.
                        _tmpCreatedAt_3 = owner.converters.toLocalDateTime(_tmp_25)
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        // The arguments are positional and must follow the PatternEntity
                        // constructor order.
                        _item_2 = PatternEntity(
                            _tmpId_4, _tmpPatternType_4, _tmpContent,
                            _tmpFrequency, _tmpConfidence, _tmpLayer, _tmpDetailsJson,
                            _tmpNotified, _tmpUserDismissed, _tmpCreatedAt_3
                        )
                        _result_4.add(_item_2)
                    }
                    return _result_4
                } finally {
                    // The statement is closed whether the loop completes or throws.
                    _stmt_4.close()
                }
            }
        }
    }
}
