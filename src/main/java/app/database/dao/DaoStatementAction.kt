/*
 * Runs one of seven parameterless statements, picked by the sql code, on the SQLite connection
 * passed to invoke. Codes 0 to 3 count rows in analyses, dreams, notifications and
 * app_usage_events and return Int. Codes 4 to 6 are writes that return Unit. Every branch prepares
 * its statement, steps it and closes it in finally, so a throwing step still releases it.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement

// The DAO statements (codes 0 to 6) of the merged function object RoomStatementAction, moved here
// with their codes: [__status] selects which statement runs on the connection.
internal class DaoStatementAction(
    __status: Int,
) : Function1<Any?, Any?> {
    /**
     * Holds the statement code, not SQL text; it is fixed at construction.
     */
    val sql: Int = __status

    /**
     * Each body casts p1 to the type it expects, so passing the wrong argument for a code throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (sql) {
        // Analyses of every type except VISION are counted.
        0 -> {
            val _connection = p1 as SqliteConnection
            // Rows whose type is NULL are not counted, because NULL != 'VISION' is not true in
            // SQL.
            val _stmt: SqliteStatement = _connection.prepare("SELECT COUNT(*) FROM analyses WHERE type != 'VISION'")
            // try starts right after prepare, so the statement is closed whether the step or the
            // read throws.
            try {
                val _result: Int
                // COUNT always yields one row; the 0 fallback only covers a step that returns no
                // row.
                if (_stmt.step()) {
                    val _tmp: Int
                    // The count is read as a Long and narrowed to Int, so counts above
                    // Int.MAX_VALUE would wrap.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                // The Int count is the branch's value; finally closes the statement before it
                // reaches the caller.
                _result
            } finally {
                _stmt.close()
            }
        }
        1 -> {
            val _connection = p1 as SqliteConnection
            // No user filter: this counts every dream in the table.
            val _stmt: SqliteStatement = _connection.prepare("SELECT COUNT(*) FROM dreams")
            try {
                val _result: Int
                // Same one-row read as code 0; the pattern repeats in codes 2 and 3.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            val _connection = p1 as SqliteConnection
            // Counts only unread notifications; rows whose read is not 0, including NULL, are left
            // out.
            val _stmt: SqliteStatement = _connection.prepare("SELECT COUNT(*) FROM notifications WHERE read = 0")
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            val _connection = p1 as SqliteConnection
            // Counts only rows whose eventType equals app_open.
            val _stmt: SqliteStatement = _connection.prepare("SELECT COUNT(*) FROM app_usage_events WHERE eventType = 'app_open'")
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        4 -> {
            val _connection = p1 as SqliteConnection
            // Removes every notification, read or unread.
            var _stmt: SqliteStatement = _connection.prepare("DELETE FROM notifications")
            try {
                // One step runs the whole DELETE; there is no result row to read.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        5 -> {
            val _connection = p1 as SqliteConnection
            // Only unread rows are rewritten, so running this again changes nothing.
            var _stmt: SqliteStatement = _connection.prepare("UPDATE notifications SET read = 1 WHERE read = 0")
            try {
                // Of the three writes, this is the only one with a WHERE clause.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        6 -> {
            val _connection = p1 as SqliteConnection
            // Removes every row of users, with no filter.
            var _stmt: SqliteStatement = _connection.prepare("DELETE FROM users")
            try {
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        else -> throw IllegalArgumentException("No statement for code $sql")
    }
}
