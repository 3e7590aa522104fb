/*
 * Loads newest-first lists filtered on one text value, chosen by kind. Kind 0 filters
 * notifications by category, kind 1 filters notifications by pattern type, and any other kind
 * filters usage events by event type. Each instance is a function of a SQLiteConnection that binds
 * the filter and the row limit, resolves column positions by name once, then steps through the
 * rows and maps each into an entity. Stored times are turned back into LocalDateTime through the
 * dao's converters. The statement is closed in a finally block whatever happens.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationEntity

/**
 * Room query lambdas: notifications by category, notifications by pattern type,
 * and usage events by event type, each newest first and limited.
 */
class EntityQuery(
    val filterValue: String,
    val limit: Int,
    val dao: NotificationDaoImpl,
    val kind: Int
) : (SQLiteConnection) -> Any? {
    /**
     * Every branch returns a List, which is empty when no rows match; callers cast it to the
     * element type their kind yields.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> { // notifications by category
            // Rows come back ordered by createdAt descending and capped by the bound limit: with
            // limit 3 and five matching rows, only the three at the top of that order are
            // returned.
            val sql = "SELECT * FROM notifications WHERE category = ? ORDER BY createdAt DESC LIMIT ?"
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, filterValue)
                // The limit is bound as a Long; in SQLite a LIMIT of 0 gives no rows and a
                // negative LIMIT means no cap.
                stmt.bindLong(2, limit.toLong())
                // Positions are resolved once before the loop and reused for each row; a column
                // missing from the result throws here rather than part way through.
                val idIx = getColumnIndexOrThrow(stmt, "id")
                val categoryIx = getColumnIndexOrThrow(stmt, "category")
                val titleIx = getColumnIndexOrThrow(stmt, "title")
                val messageIx = getColumnIndexOrThrow(stmt, "message")
                val priorityIx = getColumnIndexOrThrow(stmt, "priority")
                val templateIdIx = getColumnIndexOrThrow(stmt, "templateId")
                val patternTypeIx = getColumnIndexOrThrow(stmt, "patternType")
                val patternConfidenceIx = getColumnIndexOrThrow(stmt, "patternConfidence")
                val patternLayerIx = getColumnIndexOrThrow(stmt, "patternLayer")
                val patternDetailsJsonIx = getColumnIndexOrThrow(stmt, "patternDetailsJson")
                val readIx = getColumnIndexOrThrow(stmt, "read")
                val dismissedIx = getColumnIndexOrThrow(stmt, "dismissed")
                val actionedIx = getColumnIndexOrThrow(stmt, "actioned")
                val deepLinkIx = getColumnIndexOrThrow(stmt, "deepLink")
                val createdAtIx = getColumnIndexOrThrow(stmt, "createdAt")
                val sentAtIx = getColumnIndexOrThrow(stmt, "sentAt")
                val dismissedAtIx = getColumnIndexOrThrow(stmt, "dismissedAt")
                val readAtIx = getColumnIndexOrThrow(stmt, "readAt")
                // Rows are added in the order step yields them, so the list keeps the query's
                // newest-first order.
                buildList {
                    while (stmt.step()) {
                        // Integer flags become true for any nonzero value, confidence is read as a
                        // double and narrowed to Float, and nullable columns map NULL to null.
                        // createdAt must convert to a non-null time, or error throws
                        // IllegalStateException and no list is returned.
                        add(NotificationEntity(
                            id = stmt.getLong(idIx).toInt(),
                            category = stmt.getText(categoryIx),
                            title = stmt.getText(titleIx),
                            message = stmt.getText(messageIx),
                            priority = stmt.getText(priorityIx),
                            templateId = stmt.getText(templateIdIx),
                            patternType = if (stmt.isNull(patternTypeIx)) null else stmt.getText(patternTypeIx),
                            patternConfidence = if (stmt.isNull(patternConfidenceIx)) null else stmt.getDouble(patternConfidenceIx).toFloat(),
                            patternLayer = if (stmt.isNull(patternLayerIx)) null else stmt.getLong(patternLayerIx).toInt(),
                            patternDetailsJson = if (stmt.isNull(patternDetailsJsonIx)) null else stmt.getText(patternDetailsJsonIx),
                            read = stmt.getLong(readIx).toInt() != 0,
                            dismissed = stmt.getLong(dismissedIx).toInt() != 0,
                            actioned = stmt.getLong(actionedIx).toInt() != 0,
                            deepLink = if (stmt.isNull(deepLinkIx)) null else stmt.getText(deepLinkIx),
                            createdAt = dao.__converters.toLocalDateTime(if (stmt.isNull(createdAtIx)) null else stmt.getText(createdAtIx))
                                ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL."),
                            sentAt = dao.__converters.toLocalDateTime(if (stmt.isNull(sentAtIx)) null else stmt.getText(sentAtIx)),
                            dismissedAt = dao.__converters.toLocalDateTime(if (stmt.isNull(dismissedAtIx)) null else stmt.getText(dismissedAtIx)),
                            readAt = dao.__converters.toLocalDateTime(if (stmt.isNull(readAtIx)) null else stmt.getText(readAtIx))
                        ))
                    }
                }
            } finally {
                // Closing in finally releases the statement even when a row fails to map.
                stmt.close()
            }
        }
        // Same mapping as kind 0, but matched on patternType; rows whose patternType is NULL never
        // equal the bound text, so they are never returned.
        1 -> { // notifications by pattern type
            val sql = """
        SELECT * FROM notifications
        WHERE patternType = ?
        ORDER BY createdAt DESC
        LIMIT ?
    """
            val stmt = connection.prepare(sql)
            try {
                // In this branch the filter value is a pattern type, not a category.
                stmt.bindText(1, filterValue)
                stmt.bindLong(2, limit.toLong())
                val idIx = getColumnIndexOrThrow(stmt, "id")
                val categoryIx = getColumnIndexOrThrow(stmt, "category")
                val titleIx = getColumnIndexOrThrow(stmt, "title")
                val messageIx = getColumnIndexOrThrow(stmt, "message")
                val priorityIx = getColumnIndexOrThrow(stmt, "priority")
                val templateIdIx = getColumnIndexOrThrow(stmt, "templateId")
                val patternTypeIx = getColumnIndexOrThrow(stmt, "patternType")
                val patternConfidenceIx = getColumnIndexOrThrow(stmt, "patternConfidence")
                val patternLayerIx = getColumnIndexOrThrow(stmt, "patternLayer")
                val patternDetailsJsonIx = getColumnIndexOrThrow(stmt, "patternDetailsJson")
                val readIx = getColumnIndexOrThrow(stmt, "read")
                val dismissedIx = getColumnIndexOrThrow(stmt, "dismissed")
                val actionedIx = getColumnIndexOrThrow(stmt, "actioned")
                val deepLinkIx = getColumnIndexOrThrow(stmt, "deepLink")
                val createdAtIx = getColumnIndexOrThrow(stmt, "createdAt")
                val sentAtIx = getColumnIndexOrThrow(stmt, "sentAt")
                val dismissedAtIx = getColumnIndexOrThrow(stmt, "dismissedAt")
                val readAtIx = getColumnIndexOrThrow(stmt, "readAt")
                // Built with the same column positions and the same null and flag rules as the
                // category branch.
                buildList {
                    while (stmt.step()) {
                        add(NotificationEntity(
                            id = stmt.getLong(idIx).toInt(),
                            category = stmt.getText(categoryIx),
                            title = stmt.getText(titleIx),
                            message = stmt.getText(messageIx),
                            priority = stmt.getText(priorityIx),
                            templateId = stmt.getText(templateIdIx),
                            patternType = if (stmt.isNull(patternTypeIx)) null else stmt.getText(patternTypeIx),
                            patternConfidence = if (stmt.isNull(patternConfidenceIx)) null else stmt.getDouble(patternConfidenceIx).toFloat(),
                            patternLayer = if (stmt.isNull(patternLayerIx)) null else stmt.getLong(patternLayerIx).toInt(),
                            patternDetailsJson = if (stmt.isNull(patternDetailsJsonIx)) null else stmt.getText(patternDetailsJsonIx),
                            read = stmt.getLong(readIx).toInt() != 0,
                            dismissed = stmt.getLong(dismissedIx).toInt() != 0,
                            actioned = stmt.getLong(actionedIx).toInt() != 0,
                            deepLink = if (stmt.isNull(deepLinkIx)) null else stmt.getText(deepLinkIx),
                            createdAt = dao.__converters.toLocalDateTime(if (stmt.isNull(createdAtIx)) null else stmt.getText(createdAtIx))
                                ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL."),
                            sentAt = dao.__converters.toLocalDateTime(if (stmt.isNull(sentAtIx)) null else stmt.getText(sentAtIx)),
                            dismissedAt = dao.__converters.toLocalDateTime(if (stmt.isNull(dismissedAtIx)) null else stmt.getText(dismissedAtIx)),
                            readAt = dao.__converters.toLocalDateTime(if (stmt.isNull(readAtIx)) null else stmt.getText(readAtIx))
                        ))
                    }
                }
            } finally {
                // Closing in finally releases the statement on every path.
                stmt.close()
            }
        }
        else -> { // usage events by event type
            // Usage events are ordered by timestamp, not createdAt, newest first and capped by the
            // same limit rule.
            val sql = "SELECT * FROM app_usage_events WHERE eventType = ? ORDER BY timestamp DESC LIMIT ?"
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, filterValue)
                stmt.bindLong(2, limit.toLong())
                val idIx = getColumnIndexOrThrow(stmt, "id")
                val eventTypeIx = getColumnIndexOrThrow(stmt, "eventType")
                val timestampIx = getColumnIndexOrThrow(stmt, "timestamp")
                // Each event keeps only id, type and time; a timestamp that converts to null makes
                // error throw IllegalStateException.
                buildList {
                    while (stmt.step()) {
                        add(AppUsageEventEntity(
                            id = stmt.getLong(idIx).toInt(),
                            eventType = stmt.getText(eventTypeIx),
                            timestamp = dao.__converters.toLocalDateTime(if (stmt.isNull(timestampIx)) null else stmt.getText(timestampIx))
                                ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        ))
                    }
                }
            } finally {
                // Closing in finally releases the statement on every path.
                stmt.close()
            }
        }
    }
}
