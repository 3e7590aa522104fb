/*
 * Runs one single-row write on a SQLite connection, chosen by notionType: 2 deletes a
 * notification, 3 sets its actioned flag, and any other value sets notified on a pattern. The
 * instance is a function from connection to result, so it can be handed to whatever supplies the
 * connection. The argument must be a SQLiteConnection; anything else throws at the cast before a
 * statement is prepared.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

/**
 * The notification and pattern statements (variants 2 and up) of the merged function object
 * app/survey/NotificationStatementAction.kt, moved here; [patternId] is the bound row id.
 */
class NotificationStatementAction(
    val patternId: Int,
    val notionType: Int,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // The id is widened once because bindLong takes a Long, and every branch binds it as the
        // only parameter.
        val id = this.patternId.toLong()
        // Every branch returns Unit, so the caller gets no count of the rows changed.
        return when (this.notionType) {
            2 -> {
                val stmt = (connection as SQLiteConnection).prepare("DELETE FROM notifications WHERE id = ?")
                try {
                    // Other variants treat patternId as the row id, bound to the first placeholder
                    // (binding indexes start at 1). The statement is closed in finally even if
                    // execution throws, and the result is Unit.
                    stmt.bindLong(1, id)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }

            3 -> {
                val stmt = (connection as SQLiteConnection).prepare("UPDATE notifications SET actioned = 1 WHERE id = ?")
                try {
                    stmt.bindLong(1, id)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }

            else -> {
                // Any value other than 2 or 3, including 0, 1 or a negative number, lands here and
                // updates the patterns table rather than notifications.
                val stmt = (connection as SQLiteConnection).prepare("UPDATE patterns SET notified = 1 WHERE id = ?")
                try {
                    stmt.bindLong(1, id)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
        }
    }
}
