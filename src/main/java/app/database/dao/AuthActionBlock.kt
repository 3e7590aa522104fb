/*
 * Runs one UPDATE on the SQLite connection passed to invoke, storing an answers JSON on the
 * preflight row of the given dream. If no row has that dream id, nothing changes.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection as SqliteConnection

/**
 * The preflight DAO statement of the merged block class app/auth/AuthActionBlock.kt, moved here:
 * writes the association answers of one dream.
 */
class AuthActionBlock(val firstArg: String, val secondArg: String, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // kind is never examined, so every value takes this one branch.
        when (kind) {
            else -> {
                // In this branch, firstArg is the answers JSON and secondArg is the dreamId. The
                // statement is closed even if binding or stepping throws.
                val receiver = p1 as SqliteConnection
                val statement = receiver.prepare("UPDATE preflight_results SET associationAnswersJson = ? WHERE dreamId = ?")
                try {
                    statement.bindText(1, firstArg)
                    statement.bindText(2, secondArg)
                    statement.step()
                } finally {
                    statement.close()
                }
                // Returns Unit because the update yields no row to read.
                return Unit
            }
        }
    }
}
