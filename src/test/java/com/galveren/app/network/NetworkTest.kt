/*
 * Runs the app's network objects against local HTTPS servers. networkModule puts into Koin the
 * definitions for the token store, the two workers, TokenAuthenticator, pinner, connection spec,
 * OkHttpClient, Gson and the Retrofit service; setUp loads it after StandIns.start() and keeps the
 * token store and client in fields. The tests call the API service, upload and fetch dreams
 * through SupabaseDreamClient, and copy an analysis row into the server's table. They also drive
 * the 401 handling in three cases: a stale token refreshed once, a newer stored token retried
 * without refresh, and no session left, where the 401 is handed back.
 */
package com.galveren.app.network

import app.interceptor.HealthConnectPollWorker
import app.koin.DefinitionDispatcher
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.Gson
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.auth.SupabaseClientHolder
import app.auth.TokenAuthenticator
import app.interceptor.HealthConnectExportWorker
import app.sync.remote.AnalysisRepository2
import app.sync.remote.SupabaseDreamClient
import com.galveren.app.BuildConfig
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.network.dto.AnalyzeDreamSpecificRequest
import com.galveren.app.core.repository.syncAnalysisToSupabase
import com.galveren.app.core.util.AuthTokenStore
import com.google.gson.JsonObject
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInJwt
import standin.StandIns
import java.time.LocalDateTime
import java.util.UUID

/**
 * The network stack as di/ModuleDefinitions case 14 registers it (that file is not in the build
 * yet): AuthTokenStore, the two interceptors, TokenAuthenticator, pinner, TLS spec, the default
 * client, Gson and Retrofit from DefinitionDispatcher kinds 19, 22-27, 16 and 21, plus
 * AnalysisRepository2 as app/di2 id 8 builds it (kind 27's Gson takes it).
 */
fun networkModule() = module {
    // Each single wraps one DefinitionDispatcher kind, passes its scope and parameters through,
    // and casts the result to the type the later get() calls ask for; a wrong cast fails only when
    // that single is first resolved.
    single { DefinitionDispatcher(19)(this, it) as AuthTokenStore }
    single { DefinitionDispatcher(1)(this, it) as UserPrefsRepository }
    single { DefinitionDispatcher(22)(this, it) as HealthConnectExportWorker }
    single { DefinitionDispatcher(23)(this, it) as HealthConnectPollWorker }
    single { DefinitionDispatcher(24)(this, it) as TokenAuthenticator }
    single { DefinitionDispatcher(25)(this, it) as CertificatePinner }
    single { DefinitionDispatcher(26)(this, it) as ConnectionSpec }
    single { DefinitionDispatcher(16)(this, it) as OkHttpClient }
    // AnalysisRepository2 is built here directly rather than through a dispatcher kind; its
    // constructor argument is resolved from this module by type.
    single { AnalysisRepository2(get()) }
    single { DefinitionDispatcher(27)(this, it) as Gson }
    single { DefinitionDispatcher(21)(this, it) as GalverenApiService }
}

/** The network jobs against the local HTTPS stand-ins, through the objects the Koin kinds build. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * The tests write tokens into this store and send requests through this client to steer the
     * authenticator, so both must be the Koin singles the interceptors use.
     */
    private lateinit var tokenStore: AuthTokenStore
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        StandIns.start()
        // loadKoinModules adds to a Koin context that is already running; it does not start one,
        // and stopKoin after each test discards it.
        loadKoinModules(networkModule())
        tokenStore = GlobalContext.get().get()
        client = GlobalContext.get().get()
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Looked up on each call rather than cached, so every test gets the service from the current
     * Koin context.
     */
    private fun api(): GalverenApiService = GlobalContext.get().get()

    /**
     * A JWT whose exp claim is 1, one second after the Unix epoch, so any expiry check finds it
     * long expired; sub is arbitrary.
     */
    private fun expiredToken() = StandInJwt.make(JsonObject().apply { addProperty("sub", "u"); addProperty("exp", 1L) })

    /**
     * Signs up a fresh random address through SupabaseClientHolder and signs it in, so the holder
     * has a live session for the refresh tests; only the sign-in's success is asserted.
     */
    private suspend fun signIn(): String {
        val email = "${UUID.randomUUID()}@galveren.test"
        SupabaseClientHolder.signUp(email, "secret-pw")
        assertTrue(SupabaseClientHolder.signIn(email, "secret-pw").isSuccess)
        return email
    }

    @Test
    fun analysisRequestReturnsTypedAnswerBuiltFromTheDream() = runBlocking {
        // The mood and symbol assertions depend on the server deriving ANXIOUS and the symbols
        // Wald and Turm from words in this dream text.
        val response = api().analyzeDreamSpecific(AnalyzeDreamSpecificRequest(
            userId = "u1", dreamId = "d1", analysisType = "jung",
            dreamText = "Im Traum lief ich durch einen Wald und sah einen Turm, ich hatte Angst."))

        assertTrue(response.isSuccessful)
        val body = response.body()!!
        assertEquals("jung", body.analysisType)
        assertEquals("ANXIOUS", body.mood)
        assertTrue(body.symbols.map { it.name }.containsAll(listOf("Wald", "Turm")))
        // the legacy route takes and gives untyped maps
        val legacy = api().analyzeDreamLegacy(mapOf("dream_text" to "Ein Turm im Nebel", "analysis_type" to "freud"))
        assertEquals("freud", legacy.body()!!["analysis_type"])
    }

    @Test
    fun uploadedDreamComesBackFromFetchDreams() = runBlocking {
        val dreams = SupabaseDreamClient(client, GlobalContext.get().get<Gson>())
        // A fixed timestamp lets the fetched entity compare equal to the uploaded one field by
        // field.
        val now = LocalDateTime.of(2026, 3, 8, 6, 30)
        val userId = UUID.randomUUID().toString()
        val dream = DreamEntity(id = "dream-1", userId = userId, title = "Wald", content = "Ein Turm im Wald", date = now,
            mood = "CALM", tags = "wald", isLucid = false, recurring = false, intensity = 3, clarity = 4, emotions = "",
            createdAt = now, updatedAt = now, isSynced = false, lucidityScore = 0.2f)

        assertTrue(dreams.uploadDream(dream, userId).isSuccess)

        // Fetching must round-trip every field for the equality to hold, and another user id must
        // give an empty list rather than a failure.
        assertEquals(listOf(dream), dreams.fetchDreams(userId).getOrThrow())
        assertEquals(emptyList<DreamEntity>(), dreams.fetchDreams("someone-else").getOrThrow())
    }

    @Test
    fun analysisIsCopiedToTheCloudWithTheStoredToken() = runBlocking {
        // syncAnalysisToSupabase takes the access token from the store, so one is saved first;
        // this test does not check its value.
        tokenStore.saveTokens(accessToken = "token-a", refreshToken = "r", userId = "u")
        val id = UUID.randomUUID().toString()
        val analysis = AnalysisEntity(id = id, dreamId = "dream-1", type = "jung", interpretation = "Ein Turm",
            symbols = "Turm", themes = "", emotions = "", recommendations = "", createdAt = LocalDateTime.of(2026, 3, 8, 7, 0))

        syncAnalysisToSupabase(tokenStore, GlobalContext.get().get(), analysis)

        val row = StandIns.supabase.rows("analyses").single { it.get("id").asString == id }
        // createdAt must reach the server as ISO-8601 local date-time text with seconds and no
        // zone, which the Gson from Koin has to produce.
        assertEquals("2026-03-08T07:00:00", row.get("createdAt").asString)
    }

    @Test
    fun http401MakesTokenAuthenticatorRefreshTheSession() = runBlocking {
        signIn()
        val stale = expiredToken()
        // The expired token replaces whatever sign-in stored, so the health call is refused first
        // and TokenAuthenticator has to refresh.
        tokenStore.saveTokens(accessToken = stale, refreshToken = "old", userId = "u")
        // The refresh counter is read just before the call, so the assertion counts exactly one
        // refresh whatever earlier tests did.
        val refreshes = StandIns.supabase.refreshCount.get()

        val response = api().healthCheck()

        assertTrue(response.isSuccessful)
        assertEquals("ok", response.body()!!.status)
        assertEquals(refreshes + 1, StandIns.supabase.refreshCount.get())
        val session = SupabaseClientHolder.getClient().auth.currentSessionOrNull()!!
        // After the refresh, the store holds the new session's access token and no longer the
        // stale one.
        assertEquals(session.accessToken, tokenStore.getAccessToken())
        assertNotEquals(stale, tokenStore.getAccessToken())
    }

    @Test
    fun http401WithNewerStoredTokenRetriesWithoutRefresh() = runBlocking {
        signIn()
        val current = SupabaseClientHolder.getClient().auth.currentSessionOrNull()!!.accessToken
        // The store already holds the session's current token while the request below carries an
        // expired one, so on 401 the authenticator finds a newer stored token and retries with it.
        tokenStore.saveTokens(accessToken = current, refreshToken = "r", userId = "u")
        val refreshes = StandIns.supabase.refreshCount.get()
        val request = okhttp3.Request.Builder().url("${BuildConfig.API_BASE_URL}/health")
            .header("Authorization", "Bearer ${expiredToken()}").build()

        // response.request is the last request sent, so its Authorization header shows which token
        // the retry used.
        client.newCall(request).execute().use { response ->
            assertEquals(200, response.code)
            assertEquals("Bearer $current", response.request.header("Authorization"))
        }
        // An unchanged counter shows the retry needed no refresh.
        assertEquals(refreshes, StandIns.supabase.refreshCount.get())
    }

    @Test
    fun http401WithoutSessionIsHandedBack() = runBlocking {
        signIn()
        // Clearing the local session leaves the authenticator nothing to refresh with, while the
        // store still sends an expired token.
        SupabaseClientHolder.signOutLocally()
        tokenStore.saveTokens(accessToken = expiredToken(), refreshToken = "old", userId = "u")
        val refreshes = StandIns.supabase.refreshCount.get()

        // The 401 reaches the caller as a response code rather than an exception, and no refresh
        // was attempted.
        assertEquals(401, api().getAnalysisTypes().code())
        assertEquals(refreshes, StandIns.supabase.refreshCount.get())
    }
}
