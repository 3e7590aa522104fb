/*
 * Tests AccountRepository against StandIns. A profile is saved with a recovery code and then given
 * a recovery email. It must then be found again by device id, by that code and by that email, and
 * loaded locally. An unknown code must still give a success with no data.
 */
package com.galveren.app.account

import com.galveren.app.core.data.model.AccountProfileInput
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.data.buildDatabase
import com.galveren.app.network.networkModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import java.util.UUID

/**
 * The account jobs through AccountRepository as app/di2/ModuleDefinitions.kt id 2 builds it: the
 * default OkHttp client, Gson, UserPrefsRepository and AuthTokenStore of the app's network kinds,
 * the kind 10 database, against the Supabase stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private lateinit var db: GalverenDatabase
    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        StandIns.start()
        // Loaded so that the Koin lookups below can resolve the repository's dependencies.
        loadKoinModules(networkModule())
        db = buildDatabase()
        val koin = GlobalContext.get()
        // All five arguments are resolved by type from the global Koin context, each matching its
        // constructor parameter.
        repository = AccountRepository(koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
    }

    @After
    fun stopApp() {
        db.close()
        stopKoin()
    }

    @Test
    fun savedProfileIsFoundByDeviceIdRecoveryCodeAndRecoveryEmail() = runBlocking {
        // Nine characters of a random UUID, uppercased, keep each run's code and email unique
        // against data already stored. For example, 3f2a9c1b-7d… becomes 3F2A9C1B-.
        val code = UUID.randomUUID().toString().take(9).uppercase()
        val email = "mara-$code@example.org"
        // The cast to Result.Success fails the test unless saving succeeded. Its data is the
        // stored profile, device id included.
        val saved = (repository.saveProfile(AccountProfileInput(firstName = "Mara", lastName = "", avatarSymbol = "🌙",
            privacyAccepted = true, termsAccepted = true, analyticsAccepted = false, uniqueString = code)) as Result.Success).data
        repository.saveRecoveryEmail(email)

        assertEquals(saved, repository.fetchProfileByDeviceId(saved.deviceId).getOrNull())
        assertEquals(saved, repository.fetchProfileByUniqueString(code).getOrNull())
        assertEquals(saved, repository.fetchProfileByRecoveryEmail(email).getOrNull())
        assertEquals("Mara", repository.loadProfile().getOrNull()?.firstName)
        // A code that matches no profile still gives a success, carrying null.
        assertNull((repository.fetchProfileByUniqueString("ZZZZ-9999") as Result.Success).data)
    }
}
