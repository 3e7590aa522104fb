/*
 * Stores user rows with String ids, readable by id or by e-mail. getUserById returns one snapshot
 * while getUserByIdFlow keeps emitting, and a null result means there is no such user.
 */
package app.database.dao

import com.galveren.app.core.database.entity.UserEntity

import kotlinx.coroutines.flow.Flow

/**
 * Suspend methods take a continuation; the Flow variant emits the user on each change instead of
 * once.
 */
interface UserDao {
    suspend fun insertUser(user: UserEntity)

    suspend fun getUserById(id: String): UserEntity?

    /**
     * Streams the row for this id rather than returning a single snapshot.
     */
    fun getUserByIdFlow(id: String): Flow<UserEntity?>

    /**
     * The result is nullable; an e-mail with no matching row gives null.
     */
    suspend fun getUserByEmail(email: String): UserEntity?

    suspend fun updateUser(user: UserEntity)

    suspend fun deleteUser(user: UserEntity)

    suspend fun deleteUserById(id: String)

    /**
     * This clears every user with no filter, unlike the deletes by id or by entity.
     */
    suspend fun deleteAllUsers()
}
