package com.galveren.app.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.GsonHolder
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
import com.galveren.app.core.remote.SupabaseLocalDateTimeAdapter
import com.galveren.app.core.repository.syncAnalysisToSupabase
import com.galveren.app.core.util.AuthTokenStore
import com.google.gson.GsonBuilder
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInJwt
import standin.StandIns
import java.time.LocalDateTime
import java.util.UUID

/**
 * The network jobs against the local HTTPS stand-ins. The client, Retrofit and Gson are built as
 * DefinitionDispatcher kinds 16, 21, 24-27 build them (TLS 1.2/1.3 only, empty pinner,
 * TokenAuthenticator, bearer-token interceptor).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    private lateinit var tokenStore: AuthTokenStore
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        StandIns.start()
        tokenStore = AuthTokenStore(ApplicationProvider.getApplicationContext())
        client = OkHttpClient.Builder()
            .certificatePinner(CertificatePinner.Builder().build())
            .connectionSpecs(listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2).build()))
            .authenticator(TokenAuthenticator(tokenStore))
            .addInterceptor(HealthConnectExportWorker(tokenStore))
            .build()
    }

    private fun api(): GalverenApiService = Retrofit.Builder()
        .baseUrl(BuildConfig.API_BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
        .build().create(GalverenApiService::class.java)

    private fun expiredToken() = StandInJwt.make(JsonObject().apply { addProperty("sub", "u"); addProperty("exp", 1L) })

    private suspend fun signIn(): String {
        val email = "${UUID.randomUUID()}@galveren.test"
        SupabaseClientHolder.signUp(email, "secret-pw")
        assertTrue(SupabaseClientHolder.signIn(email, "secret-pw").isSuccess)
        return email
    }

    @Test
    fun analysisRequestReturnsTypedAnswerBuiltFromTheDream() = runBlocking {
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
        val gson = GsonBuilder().enableComplexMapKeySerialization()
            .registerTypeAdapter(LocalDateTime::class.java, SupabaseLocalDateTimeAdapter(AnalysisRepository2(client))).create()
        val dreams = SupabaseDreamClient(client, gson)
        val now = LocalDateTime.of(2026, 3, 8, 6, 30)
        val userId = UUID.randomUUID().toString()
        val dream = DreamEntity(id = "dream-1", userId = userId, title = "Wald", content = "Ein Turm im Wald", date = now,
            mood = "CALM", tags = "wald", isLucid = false, recurring = false, intensity = 3, clarity = 4, emotions = "",
            createdAt = now, updatedAt = now, isSynced = false, lucidityScore = 0.2f)

        assertTrue(dreams.uploadDream(dream, userId).isSuccess)

        assertEquals(listOf(dream), dreams.fetchDreams(userId).getOrThrow())
        assertEquals(emptyList<DreamEntity>(), dreams.fetchDreams("someone-else").getOrThrow())
    }

    @Test
    fun analysisIsCopiedToTheCloudWithTheStoredToken() = runBlocking {
        tokenStore.saveTokens(accessToken = "token-a", refreshToken = "r", userId = "u")
        val id = UUID.randomUUID().toString()
        val analysis = AnalysisEntity(id = id, dreamId = "dream-1", type = "jung", interpretation = "Ein Turm",
            symbols = "Turm", themes = "", emotions = "", recommendations = "", createdAt = LocalDateTime.of(2026, 3, 8, 7, 0))

        syncAnalysisToSupabase(tokenStore, AnalysisRepository2(client), analysis)

        val row = StandIns.supabase.rows("analyses").single { it.get("id").asString == id }
        assertEquals("2026-03-08T07:00:00", row.get("createdAt").asString)
    }

    @Test
    fun http401MakesTokenAuthenticatorRefreshTheSession() = runBlocking {
        signIn()
        val stale = expiredToken()
        tokenStore.saveTokens(accessToken = stale, refreshToken = "old", userId = "u")
        val refreshes = StandIns.supabase.refreshCount.get()

        val response = api().healthCheck()

        assertTrue(response.isSuccessful)
        assertEquals("ok", response.body()!!.status)
        assertEquals(refreshes + 1, StandIns.supabase.refreshCount.get())
        val session = SupabaseClientHolder.getClient().auth.currentSessionOrNull()!!
        assertEquals(session.accessToken, tokenStore.getAccessToken())
        assertNotEquals(stale, tokenStore.getAccessToken())
    }

    @Test
    fun http401WithNewerStoredTokenRetriesWithoutRefresh() = runBlocking {
        signIn()
        val current = SupabaseClientHolder.getClient().auth.currentSessionOrNull()!!.accessToken
        tokenStore.saveTokens(accessToken = current, refreshToken = "r", userId = "u")
        val refreshes = StandIns.supabase.refreshCount.get()
        val request = okhttp3.Request.Builder().url("${BuildConfig.API_BASE_URL}/health")
            .header("Authorization", "Bearer ${expiredToken()}").build()

        client.newCall(request).execute().use { response ->
            assertEquals(200, response.code)
            assertEquals("Bearer $current", response.request.header("Authorization"))
        }
        assertEquals(refreshes, StandIns.supabase.refreshCount.get())
    }

    @Test
    fun http401WithoutSessionIsHandedBack() = runBlocking {
        signIn()
        SupabaseClientHolder.signOutLocally()
        tokenStore.saveTokens(accessToken = expiredToken(), refreshToken = "old", userId = "u")
        val refreshes = StandIns.supabase.refreshCount.get()

        assertEquals(401, api().getAnalysisTypes().code())
        assertEquals(refreshes, StandIns.supabase.refreshCount.get())
    }
}
