/*
 * Loads at most one user row, by email when kind is 2 and by id otherwise, and maps it to a
 * UserEntity. Columns are found by name, and date text becomes LocalDateTime through the DAO's
 * shared converter. The statement is closed in finally whether mapping succeeds or throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqliteConnection
import com.galveren.app.core.database.entity.UserEntity
import java.time.LocalDateTime

internal class UserQueryAction(
    val param: String,
    val dao: UserDaoImpl,
    val kind: Int,
) : Function1<SqliteConnection, UserEntity?> {
    override operator fun invoke(p1: SqliteConnection): UserEntity? {
        val _connection = p1
        val _stmt = _connection.prepare(if (kind == 2) "SELECT * FROM users WHERE email = ? LIMIT 1" else "SELECT * FROM users WHERE id = ? LIMIT 1")
        try {
            // SQLite parameter indexes start at 1, so the single ? is bound at index 1.
            var _argIndex = 1
            _stmt.bindText(_argIndex, param)
            // Looking indexes up by name keeps the mapping independent of column order, and a
            // missing column throws.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfSubscriptionStatus = getColumnIndexOrThrow(_stmt, "subscriptionStatus")
            val _columnIndexOfPreferences = getColumnIndexOrThrow(_stmt, "preferences")
            val _result: UserEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpEmail: String
                _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpCreatedAt: String?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                }
                val _tmpCreatedAt_1: LocalDateTime
                val _tmp = dao.converters.toLocalDateTime(_tmpCreatedAt)
                if (_tmp == null) {
                    // Throws IllegalStateException whenever the converter yields null, so one such
                    // row fails the whole lookup instead of returning null.
                    error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                } else {
                    _tmpCreatedAt_1 = _tmp
                }
                val _tmpUpdatedAt: String?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null
                } else {
                    _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                }
                val _tmpUpdatedAt_1: LocalDateTime
                val _tmp_1 = dao.converters.toLocalDateTime(_tmpUpdatedAt)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                } else {
                    _tmpUpdatedAt_1 = _tmp_1
                }
                val _tmpSubscriptionStatus: String
                // Subscription status and preferences are read as text without a null check.
                _tmpSubscriptionStatus = _stmt.getText(_columnIndexOfSubscriptionStatus)
                val _tmpPreferences: String
                _tmpPreferences = _stmt.getText(_columnIndexOfPreferences)
                _result = UserEntity(id = _tmpId, email = _tmpEmail, name = _tmpName, createdAt = _tmpCreatedAt_1, updatedAt = _tmpUpdatedAt_1, subscriptionStatus = _tmpSubscriptionStatus, preferences = _tmpPreferences)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs after both return and throw, so the statement is released on every path.
            _stmt.close()
        }
    }
}
