/*
 * Implements UserDao on a RoomDatabase. Each method wraps a UserQueryAction, a UserWriteAction or
 * a statement object and runs it with performSuspending, or with CoroutineUtils.createFlow for the
 * observed lookup. Reads are read-only and use no transaction, while writes run inside one. The
 * action objects reach back into this instance for the adapters and the shared DateConverter,
 * which are all built once when the instance is created.
 */
package app.database.dao

import androidx.room.RoomDatabase
import app.database.converter.DateConverter
import app.data.CoroutineUtils
import app.dbaccess.performSuspending
import com.galveren.app.core.database.entity.UserEntity
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class UserDaoImpl(
    val database: RoomDatabase,
) : UserDao {
    /**
     * The two getters below return this same instance, so every path converts dates with one
     * converter.
     */
    val converters: DateConverter = DateConverter()
    val __converters: DateConverter get() = converters
    val __converter: DateConverter get() = converters

    val __insertionAdapterOfUserEntity: EntityUpsertAdapter = EntityUpsertAdapter(this, 2)

    val __deleteAdapterOfUserEntity: EntityDeleteOrUpdateAdapter = EntityDeleteOrUpdateAdapter(4)

    val __updateAdapterOfUserEntity: EntityUpdateAdapter = EntityUpdateAdapter(this, 3)

    /**
     * Kind 1 makes UserQueryAction look up by id.
     */
    override suspend fun getUserById(id: String): UserEntity? = performSuspending(database = database, isReadOnly = true, inTransaction = false, block = UserQueryAction(id, this, 1))

    /**
     * Kind 2 is the only kind that makes UserQueryAction use the email query.
     */
    override suspend fun getUserByEmail(email: String): UserEntity? = performSuspending(database = database, isReadOnly = true, inTransaction = false, block = UserQueryAction(email, this, 2))

    override fun getUserByIdFlow(userId: String): Flow<UserEntity?> {
        // The table names are passed to createFlow with the query.
        val _tables = arrayOf<String>("users")
        // Kind 0 also queries by id, because UserQueryAction switches to email only for kind 2.
        return CoroutineUtils.createFlow(database, false, _tables, UserQueryAction(userId, this, 0))
    }

    override suspend fun insertUser(user: UserEntity) {
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = UserWriteAction(this, user, 2))
    }

    override suspend fun updateUser(user: UserEntity) {
        // In UserWriteAction, kind 0 updates, 1 deletes and any other value inserts through the
        // upsert adapter.
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = UserWriteAction(this, user, 0))
    }

    override suspend fun deleteUser(user: UserEntity) {
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = UserWriteAction(this, user, 1))
    }

    override suspend fun deleteUserById(id: String) {
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = CapturedStatementAction(id, 18))
    }

    override suspend fun deleteAllUsers() {
        // Clears the user rows with DaoStatementAction code 6, without loading any entity.
        performSuspending(database = database, isReadOnly = false, inTransaction = true, block = DaoStatementAction(6))
    }
}
