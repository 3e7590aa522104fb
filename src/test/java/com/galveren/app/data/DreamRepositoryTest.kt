/*
 * Runs DreamRepository end to end under Robolectric on the app's own encrypted Room database and
 * DAOs, with a real OkHttp, Gson and Retrofit stack whose Supabase calls reach StandIns.supabase.
 * The top-level helpers build the database through DefinitionDispatcher on the Koin root scope and
 * register it, so DAO kinds resolved afterwards read that same instance. Each test gets fresh
 * state: setUp starts StandIns, builds the database, stores tokens for "user-1" and wires the
 * repository, and stopApp closes the database and stops Koin. The tests cover create, read, edit
 * and delete, the sync job left after a failed upload and cleared by SyncWorker, the date-based
 * stats, and the schema of a fresh database.
 */
package com.galveren.app.data

import android.content.Context
import app.database.dao.DreamDao
import app.database.dao.SyncJobDao
import app.koin.DefinitionDispatcher
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.emptyParametersHolder
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.os.Looper
import com.galveren.app.core.sync.SyncWorker
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import app.auth.GsonHolder
import app.interceptor.HealthConnectExportWorker
import app.sync.remote.AnalysisRepository2
import app.sync.remote.SupabaseDreamClient
import com.galveren.app.BuildConfig
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.data.model.DreamMood
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.database.GalverenDatabase_Impl
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.remote.SupabaseLocalDateTimeAdapter
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import schema.AppDatabaseOpenDelegate
import standin.AndroidKeyStoreStandIn
import standin.StandIns
import java.time.LocalDateTime

/** The Koin root scope that GalverenApplication's startKoin provides. */
@OptIn(KoinInternalApi::class)
fun rootScope(): Scope = GlobalContext.get().scopeRegistry.rootScope

/**
 * The database as the app builds it: DefinitionDispatcher kind 10 (random passphrase kept in the
 * encrypted prefs, SQLCipher factory, migrations) on the Koin root scope that GalverenApplication
 * starts, registered there for the DAO kinds.
 */
fun buildDatabase(): GalverenDatabase {
    // Must run before kind 10 builds the database, since that build reads or creates its
    // passphrase in the encrypted prefs.
    AndroidKeyStoreStandIn.install()
    val db = DefinitionDispatcher(10)(rootScope(), emptyParametersHolder()) as GalverenDatabase
    // Registering the built instance as a Koin single means later lookups of the database, as the
    // DAO kinds make, resolve to this object.
    loadKoinModules(module { single { db } })
    return db
}

/** A DAO as DefinitionDispatcher kinds 11 to 15 take it from the registered database. */
inline fun <reified T> dao(kind: Int): T = DefinitionDispatcher(kind)(rootScope(), emptyParametersHolder()) as T

/**
 * The dream jobs through DreamRepository as app/di2/ModuleDefinitions.kt id 9 builds it, on the
 * real Room database and DAOs from app/koin/DefinitionDispatcher.kt kinds 10, 11 and 14, and the
 * Supabase stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DreamRepositoryTest {
    /**
     * A new test class instance is made for each test, so the lazy DAOs below are resolved once
     * per test, on first use, after setUp has registered that test's database.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: GalverenDatabase
    private lateinit var repository: DreamRepository
    private lateinit var tokenStore: AuthTokenStore
    private val dreams by lazy { dao<DreamDao>(11) }
    private val syncJobs by lazy { dao<SyncJobDao>(14) }

    @Before
    fun setUp() = runBlocking {
        StandIns.start()
        db = buildDatabase()
        tokenStore = AuthTokenStore(context)
        // The repository lists dreams by the stored user id, so later token refreshes must keep
        // "user-1" for this test's dreams to stay visible.
        tokenStore.saveTokens("token-1", "refresh-1", "user-1")
        val client = OkHttpClient.Builder().addInterceptor(HealthConnectExportWorker(tokenStore)).build()
        val gson = GsonBuilder().enableComplexMapKeySerialization()
            .registerTypeAdapter(LocalDateTime::class.java, SupabaseLocalDateTimeAdapter(AnalysisRepository2(client))).create()
        // Retrofit parses with GsonHolder.gson, while SupabaseDreamClient and the repository get
        // the local gson with the LocalDateTime adapter, so the two paths use different Gson
        // configurations.
        val api = Retrofit.Builder().baseUrl(BuildConfig.API_BASE_URL).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson)).build().create(GalverenApiService::class.java)
        // WorkManager.initialize throws if it was already initialized in this process, and
        // runCatching swallows that on every test after the first.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) } // once per test JVM
        repository = DreamRepository(dreams, api, tokenStore, syncJobs, SupabaseDreamClient(client, gson), gson,
            UserPrefsRepository(context), WorkManager.getInstance(context))
    }

    @After
    fun stopApp() {
        // Closing the database before stopKoin matters because stopKoin drops the global context,
        // including the database single registered in buildDatabase, which the next test registers
        // afresh.
        db.close()
        stopKoin()
    }

    /**
     * Every test starts from this fixed input and changes only the title, or the date and mood
     * through copy.
     */
    private fun input(title: String) = DreamInput(title = title, content = "Ich ging durch einen Wald", date = LocalDateTime.of(2026, 3, 8, 6, 30),
        tags = listOf("wald", "turm"), isLucid = true, intensity = 7)

    @Test
    fun dreamIsSavedReadBackEditedAndDeleted() = runBlocking {
        // A failed create surfaces here as a ClassCastException, failing the test at the create
        // step.
        val created = (repository.createDream(input("Der Turm")) as Result.Success).data

        // first() takes the flow's current emission, and the !! fails the test if the dream cannot
        // be read back.
        val stored = repository.getDreamById(created.id).first()!!
        assertEquals("Der Turm", stored.title)
        assertEquals(listOf("wald", "turm"), stored.tags)
        assertEquals(LocalDateTime.of(2026, 3, 8, 6, 30), stored.date)
        // Refreshed tokens keep the user, so the dream is still listed.
        tokenStore.saveTokens("token-2", "refresh-2", "user-1")
        assertEquals(listOf(created.id), repository.getAllDreams().first().map { it.id })
        // Read straight from the DAO because isSynced is the local row flag set after the
        // immediate upload succeeded.
        assertTrue("uploaded at once, so marked synced", dreams.getDreamById(created.id)!!.isSynced)

        assertTrue(repository.updateDream(created.id, input("Der Turm im Nebel")) is Result.Success)
        assertEquals("Der Turm im Nebel", repository.getDreamById(created.id).first()!!.title)

        assertTrue(repository.deleteDream(created.id) is Result.Success)
        assertNull(repository.getDreamById(created.id).first())
        assertEquals(emptyList<Any>(), repository.getAllDreams().first())
        // The Supabase rows are JSON objects, and the id field is compared as a string with the
        // local id.
        assertTrue("cloud copy removed too", StandIns.supabase.rows("dreams").none { it.get("id").asString == created.id })
    }

    @Test
    fun failedUploadLeavesSyncJobAndLaterSyncClearsIt() = runBlocking {
        val supabaseUrl = System.getProperty("galveren.supabaseUrl")
        // Only createDream runs against this loopback address on port 1, and the finally block
        // restores the old value even if createDream throws.
        System.setProperty("galveren.supabaseUrl", "https://127.0.0.1:1")
        val created = try {
            (repository.createDream(input("Offline")) as Result.Success).data
        } finally {
            System.setProperty("galveren.supabaseUrl", supabaseUrl)
        }
        // A due time one second ahead catches a job scheduled for now, and the expected id has the
        // form "dream:<id>:upsert".
        val jobs = syncJobs.getDueJobs(System.currentTimeMillis() + 1000, 50)
        assertEquals(listOf("dream:${created.id}:upsert"), jobs.map { it.id })
        assertFalse(dreams.getDreamById(created.id)!!.isSynced)

        // The sync run is core/sync/SyncWorker on WorkManager, which takes the repository from Koin.
        loadKoinModules(module { single { repository } })
        val work = OneTimeWorkRequestBuilder<SyncWorker>().build()
        WorkManager.getInstance(context).enqueue(work)
        val deadline = System.currentTimeMillis() + 20_000
        // The loop ends only on SUCCEEDED, so a worker stuck in FAILED or another state keeps
        // polling until the 20 s deadline fails the assertion; each round idles the main looper so
        // posted work can run, then sleeps 50 ms.
        while (WorkManager.getInstance(context).getWorkInfoById(work.id).get()?.state != WorkInfo.State.SUCCEEDED) {
            assertTrue("sync worker did not finish", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // A due time of Long.MAX_VALUE counts every job regardless of schedule, so an empty list
        // means the sync removed the job rather than postponing it.
        assertEquals(emptyList<Any>(), syncJobs.getDueJobs(Long.MAX_VALUE, 50))
        assertTrue(dreams.getDreamById(created.id)!!.isSynced)
        assertTrue(StandIns.supabase.rows("dreams").any { it.get("id").asString == created.id })
    }

    @Test
    fun statsCountTodaysDreamsAndTheStreak() = runBlocking {
        // Only the hour is fixed to 7, so all three dates fall on whole calendar days relative to
        // the current day.
        val today = LocalDateTime.now().withHour(7)
        repository.createDream(input("Heute").copy(date = today, mood = DreamMood.PEACEFUL))
        // With dreams today, one day ago and three days ago, the missing day two days ago ends the
        // run, so the streak is 2 while today's count is 1.
        repository.createDream(input("Gestern").copy(date = today.minusDays(1)))
        repository.createDream(input("Vor drei Tagen").copy(date = today.minusDays(3)))

        // The date-range reads take one snapshot of the Room flow, which itself never ends.
        withTimeout(10_000) {
            assertEquals(1, repository.getTodaysDreamCount())
            assertEquals(2, repository.getCurrentStreak())
            assertTrue(repository.getDreamsForMonth().any { it.title == "Heute" && it.mood == DreamMood.PEACEFUL })
        }

        // Signed out, a dream is written under "local-user" and the stats read it from there.
        tokenStore.clear()
        repository.createDream(input("Ohne Konto").copy(date = today))
        withTimeout(10_000) {
            // Under the signed-out user only the dream just written exists, so today's count and
            // the streak are both 1.
            assertEquals(1, repository.getTodaysDreamCount())
            assertEquals(1, repository.getCurrentStreak())
        }
    }

    @Test
    fun freshDatabaseOpensAtVersion17WithTheSchemaTheOpenDelegateExpects() {
        assertEquals(17, db.openHelper.writableDatabase.version)
        // Opens a second connection on the same database file, so path must be non-null, as it is
        // for a file-backed database.
        val connection = AndroidSQLiteDriver().open(db.openHelper.writableDatabase.path!!)
        try {
            // onValidateSchema compares the tables the open delegate expects with those on disk
            // and, on a mismatch, gives both in expectedFoundMsg.
            val result = AppDatabaseOpenDelegate(db as GalverenDatabase_Impl).onValidateSchema(connection)
            assertTrue(result.expectedFoundMsg, result.isValid)
        } finally {
            connection.close()
        }
    }
}
