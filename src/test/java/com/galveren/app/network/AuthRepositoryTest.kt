/*
 * Checks AuthRepository against the local Supabase server that StandIns.start() brings up, so both
 * tests call it first. The first test builds the repository from the Koin definition for the token
 * store, a users DAO from DaoFactory and SupabaseClientHolder. It signs up a fresh address and
 * reads back the user row, the stored access token, the authenticated flag and the current user.
 * The second test clears the holder's cached client by reflection and checks that getClient
 * refuses each bad anon key before the good one is put back.
 */
package com.galveren.app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.SupabaseClientHolder
import app.database.dao.UserDao
import app.database.schema.DaoFactory
import app.koin.DefinitionDispatcher
import com.galveren.app.core.database.GalverenDatabase_Impl
import com.galveren.app.data.buildDatabase
import com.galveren.app.data.rootScope
import org.junit.After
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import com.galveren.app.core.repository.AuthRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import java.util.UUID

/**
 * Sign-up and sign-in through AuthRepository as app/di2 id 13 builds it (SupabaseClientHolder, the
 * token store of kind 19, the users DAO from the app's DaoFactory on the database of kind 10) and
 * the real supabase-kt client against the Supabase stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * Koin is stopped after each test so the next test does not inherit this test's Koin context
     * and definitions.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun signUpSignsInAndKeepsSessionAndUser() = runBlocking {
        StandIns.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tokens = DefinitionDispatcher(19)(rootScope(), emptyParametersHolder()) as AuthTokenStore
        val db = buildDatabase()
        val users = DaoFactory(db as GalverenDatabase_Impl, 2)() as UserDao
        val repository = AuthRepository(SupabaseClientHolder, tokens, users, context)
        // A random UUID in the address stops each run's sign-up from colliding with an account an
        // earlier run left on the server.
        val email = "${UUID.randomUUID()}@galveren.test"

        val user = (repository.signUp(email, "secret-pw", "Mara") as Result.Success).data

        assertEquals(email, user.email)
        assertEquals("Mara", users.getUserById(user.id)!!.name)
        // The token store must hold the same access token as the supabase-kt session, which shows
        // that sign-up copied the session into it.
        assertEquals(SupabaseClientHolder.getClient().auth.currentSessionOrNull()!!.accessToken, tokens.getAccessToken())
        assertTrue(repository.isAuthenticated())
        assertEquals(user.id, (repository.getCurrentUser() as Result.Success).data!!.id)
        // A wrong password must come back as Result.Error rather than throw, which is why the
        // result is only type-checked.
        assertTrue(repository.signIn(email, "wrong-pw") is Result.Error)
        db.close()
    }

    @Test
    fun supabaseSettingsThatAreBlankOrNotAPublicKeyAreRefused() {
        StandIns.start()
        // The holder keeps its client in a private field; setting it to null makes each getClient
        // below build a client again from the anon key property.
        val client = SupabaseClientHolder::class.java.getDeclaredField("client").apply { isAccessible = true }
        client.set(SupabaseClientHolder, null)
        try {
            for (key in listOf("", "YOUR_SUPABASE_ANON_KEY", "sb_secret_123")) {
                System.setProperty("galveren.supabaseAnonKey", key)
                assertThrows(IllegalStateException::class.java) { SupabaseClientHolder.getClient() }
            }
        } finally {
            // The finally block restores the StandIns server's anon key so a failing assertion
            // cannot leave later tests with a refused key.
            System.setProperty("galveren.supabaseAnonKey", StandIns.supabase.anonKey)
        }
        // With the valid key back, building the client must succeed again.
        SupabaseClientHolder.getClient()
    }
}
