package com.galveren.app.network

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.SupabaseClientHolder
import app.database.dao.UserDao
import com.galveren.app.core.database.entity.UserEntity
import com.galveren.app.core.repository.AuthRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandIns
import java.util.UUID

/** Sign-up and sign-in through AuthRepository and the real supabase-kt client against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    /** The users table in memory (the Room users DAO is not in the build yet). */
    private class Users : UserDao {
        val rows = mutableMapOf<String, UserEntity>()
        override suspend fun insertUser(user: UserEntity) { rows[user.id] = user }
        override suspend fun getUserById(id: String) = rows[id]
        override fun getUserByIdFlow(id: String): Flow<UserEntity?> = MutableStateFlow(rows[id])
        override suspend fun getUserByEmail(email: String) = rows.values.firstOrNull { it.email == email }
        override suspend fun updateUser(user: UserEntity) { rows[user.id] = user }
        override suspend fun deleteUser(user: UserEntity) { rows.remove(user.id) }
        override suspend fun deleteUserById(id: String) { rows.remove(id) }
        override suspend fun deleteAllUsers() = rows.clear()
    }

    @Test
    fun signUpSignsInAndKeepsSessionAndUser() = runBlocking {
        StandIns.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tokens = AuthTokenStore(context)
        val users = Users()
        val repository = AuthRepository(SupabaseClientHolder, tokens, users, context)
        val email = "${UUID.randomUUID()}@galveren.test"

        val user = (repository.signUp(email, "secret-pw", "Mara") as Result.Success).data

        assertEquals(email, user.email)
        assertEquals("Mara", users.getUserById(user.id)!!.name)
        assertEquals(SupabaseClientHolder.getClient().auth.currentSessionOrNull()!!.accessToken, tokens.getAccessToken())
        assertTrue(repository.isAuthenticated())
        assertEquals(user.id, (repository.getCurrentUser() as Result.Success).data!!.id)
        assertTrue(repository.signIn(email, "wrong-pw") is Result.Error)
    }

    @Test
    fun supabaseSettingsThatAreBlankOrNotAPublicKeyAreRefused() {
        StandIns.start()
        val client = SupabaseClientHolder::class.java.getDeclaredField("client").apply { isAccessible = true }
        client.set(SupabaseClientHolder, null)
        try {
            for (key in listOf("", "YOUR_SUPABASE_ANON_KEY", "sb_secret_123")) {
                System.setProperty("galveren.supabaseAnonKey", key)
                assertThrows(IllegalStateException::class.java) { SupabaseClientHolder.getClient() }
            }
        } finally {
            System.setProperty("galveren.supabaseAnonKey", StandIns.supabase.anonKey)
        }
        SupabaseClientHolder.getClient()
    }
}
