/*
 * Applies one UserEntity write on the given connection with UserDaoImpl's adapters: kind 0
 * updates, 1 deletes, and any other value inserts through the upsert adapter.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection as SqliteConnection
import com.galveren.app.core.database.entity.UserEntity

internal class UserWriteAction(
    val dao: UserDaoImpl,
    val item: UserEntity,
    val kind: Int,
) : Function1<SqliteConnection, Unit> {
    override operator fun invoke(p1: SqliteConnection) {
        val _connection = p1
        when (kind) {
            0 -> dao.__updateAdapterOfUserEntity.handle(_connection, item)
            1 -> dao.__deleteAdapterOfUserEntity.handle(_connection, item)
            else -> dao.__insertionAdapterOfUserEntity.insert(_connection, item)
        }
    }
}
