/*
 * Marks one notification as dismissed or as read by running a single UPDATE. The update sets the
 * chosen flag to 1 and stores timestamp in the matching time column. A selector of 0 picks the
 * dismissed columns, and any other value picks the read columns.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import java.time.LocalDateTime

// selector: 0 = mark dismissed, else = mark read
class NotificationUpdate(
    val owner: NotificationDaoImpl,
    val timestamp: LocalDateTime,
    val notificationId: Int,
    val selector: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        when (selector) {
            0 -> {
                val _converters = owner.converters
                val _stmt = db.prepare("UPDATE notifications SET dismissed = 1, dismissedAt = ? WHERE id = ?")
                try {
                    // The converter result is bound as text, and a null result binds NULL instead.
                    // In that case dismissed is still set to 1 while dismissedAt is cleared.
                    val _tmp = _converters.fromLocalDateTime(timestamp)
                    if (_tmp == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _tmp)
                    }
                    var _argIndex = 2
                    _stmt.bindLong(_argIndex, notificationId.toLong())
                    // A single step runs the update. An id with no row changes nothing and raises
                    // no error.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val _converters_1 = owner.converters
                val _stmt_1 = db.prepare("UPDATE notifications SET read = 1, readAt = ? WHERE id = ?")
                try {
                    // Same binding rule as the dismissed branch, applied to readAt.
                    val _tmp_1 = _converters_1.fromLocalDateTime(timestamp)
                    if (_tmp_1 == null) {
                        _stmt_1.bindNull(1)
                    } else {
                        _stmt_1.bindText(1, _tmp_1)
                    }
                    var _argIndex_1 = 2
                    _stmt_1.bindLong(_argIndex_1, notificationId.toLong())
                    _stmt_1.step()
                } finally {
                    _stmt_1.close()
                }
            }
        }
    }
}
