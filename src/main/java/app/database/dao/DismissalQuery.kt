/*
 * Runs one of four statements on notification data for one pattern type and one time, chosen by
 * kind. Kinds 0 and 1 count patterns or dismissals after the time. Kind 2 writes the time as a new
 * cooldown end and bumps the dismissal count. Any other kind loads a dismissal whose cooldown ends
 * after the time. Each instance is a function of a SQLiteConnection. The time is turned into text
 * by the dao's converters before binding, and every statement is closed in a finally block, even
 * when binding or reading throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import java.time.LocalDateTime

/**
 * Room query lambdas on a pattern type and a point in time: pattern count since the time,
 * dismissal count since the time, cooldown update, and the dismissal whose cooldown
 * is still running at the time.
 */
class DismissalQuery(
    val patternType: String,
    val dao: NotificationDaoImpl,
    val cutoff: LocalDateTime,
    val kind: Int
) : (SQLiteConnection) -> Any? {

    // Cooldown update form.
    constructor(dao: NotificationDaoImpl, cutoff: LocalDateTime, patternType: String) : this(patternType, dao, cutoff, 2)

    /**
     * The result type follows kind: an Int for 0 and 1, Unit for 2, and a
     * NotificationDismissalEntity or null for any other value, so the caller has to cast to what
     * its kind produces.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> { // patterns of this type created after the time
            val sql = "SELECT COUNT(*) FROM patterns WHERE patternType = ? AND createdAt > ?"
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, patternType)
                val _tmp = dao.__converters.fromLocalDateTime(cutoff)
                // A null conversion is bound as SQL NULL, and since createdAt > NULL is never true
                // in SQL, the count is then 0.
                if (_tmp == null) stmt.bindNull(2) else stmt.bindText(2, _tmp)
                // COUNT(*) returns one row even when nothing matches, so this reads 0 in that
                // case; the Long count is narrowed to Int.
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }
        1 -> { // dismissals of this type after the time
            val sql = """
        SELECT COUNT(*) FROM notification_dismissals
        WHERE patternType = ?
        AND dismissedAt > ?
    """
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, patternType)
                val _tmp = dao.__converters.fromLocalDateTime(cutoff)
                if (_tmp == null) stmt.bindNull(2) else stmt.bindText(2, _tmp)
                // Same counting path as kind 0, but against dismissedAt in
                // notification_dismissals.
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }
        // Here the time is the value written, not a filter: with cooldown end T, every dismissal
        // row of the pattern type gets cooldownUntil = T and its count goes up by one, for example
        // 2 becomes 3; if no row matches, nothing changes and nothing throws.
        2 -> { // set the cooldown and bump the dismissal count
            val sql = """
        UPDATE notification_dismissals
        SET cooldownUntil = ?, dismissalCount = dismissalCount + 1
        WHERE patternType = ?
    """
            val stmt = connection.prepare(sql)
            try {
                val _tmp = dao.__converters.fromLocalDateTime(cutoff)
                // The cooldown value takes parameter 1 and the pattern type parameter 2, the
                // reverse of the other branches, to follow the SET-before-WHERE order in the SQL.
                if (_tmp == null) stmt.bindNull(1) else stmt.bindText(1, _tmp)
                stmt.bindText(2, patternType)
                // A single step executes the update; nothing is read back.
                stmt.step()
                Unit
            } finally {
                stmt.close()
            }
        }
        else -> { // dismissal whose cooldown ends after the time
            // With LIMIT 1 and no ORDER BY, when several rows of the type still have a running
            // cooldown, any one of them may be returned.
            val sql = """
        SELECT * FROM notification_dismissals
        WHERE patternType = ?
        AND cooldownUntil IS NOT NULL
        AND cooldownUntil > ?
        LIMIT 1
    """
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, patternType)
                val _tmp = dao.__converters.fromLocalDateTime(cutoff)
                if (_tmp == null) stmt.bindNull(2) else stmt.bindText(2, _tmp)
                // Columns are found by name, so the reads below do not depend on column order; a
                // missing column throws before any row is read.
                val idIx = getColumnIndexOrThrow(stmt, "id")
                val notificationIdIx = getColumnIndexOrThrow(stmt, "notificationId")
                val patternTypeIx = getColumnIndexOrThrow(stmt, "patternType")
                val dismissalReasonIx = getColumnIndexOrThrow(stmt, "dismissalReason")
                val dismissalCountIx = getColumnIndexOrThrow(stmt, "dismissalCount")
                val cooldownUntilIx = getColumnIndexOrThrow(stmt, "cooldownUntil")
                val dismissedAtIx = getColumnIndexOrThrow(stmt, "dismissedAt")
                if (stmt.step()) {
                    // Nullable text columns map to null, but dismissedAt must convert to a
                    // non-null time or error throws IllegalStateException.
                    NotificationDismissalEntity(
                        id = stmt.getLong(idIx).toInt(),
                        notificationId = stmt.getLong(notificationIdIx).toInt(),
                        patternType = if (stmt.isNull(patternTypeIx)) null else stmt.getText(patternTypeIx),
                        dismissalReason = if (stmt.isNull(dismissalReasonIx)) null else stmt.getText(dismissalReasonIx),
                        dismissalCount = stmt.getLong(dismissalCountIx).toInt(),
                        cooldownUntil = dao.__converters.toLocalDateTime(if (stmt.isNull(cooldownUntilIx)) null else stmt.getText(cooldownUntilIx)),
                        dismissedAt = dao.__converters.toLocalDateTime(if (stmt.isNull(dismissedAtIx)) null else stmt.getText(dismissedAtIx))
                            ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    )
                } else {
                    // No dismissal of this type with a cooldown ending after the time.
                    null
                }
            } finally {
                stmt.close()
            }
        }
    }
}
