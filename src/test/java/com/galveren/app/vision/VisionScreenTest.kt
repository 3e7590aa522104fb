package com.galveren.app.vision

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import app.vision.EnrichmentScreen
import app.vision.VisionAlbumViewModel
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/**
 * The vision screen (route vision/{dreamId}: EnrichmentScreen with its DreamViewModel from the
 * app's Koin) over a saved dream, against the analysis backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VisionScreenTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var dreamId: String

    @Before
    fun saveDream() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveTokens("token-vision", "refresh-1", "user-1")
        dreamId = (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = "Ich stieg auf einen hohen Turm")) as Result.Success).data.id
    }

    @After
    fun stopApp() = stopKoin()

    /** Composes [content] in a new activity (so its view models are built anew) and waits for [text]. */
    private fun showUntil(text: String, content: @Composable () -> Unit) {
        val koin = GlobalContext.get()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { KoinContext(koin) { content() } }
        waitFor(text)
    }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" never shown: " + composeRule.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun visionScreen() = @Composable { EnrichmentScreen(dreamId, onComplete = {}, onBack = {}, onNavigate = {}) }

    @Test
    fun aGeneratedImageIsShownStoredWithTheDreamAndInTheAlbum() = runBlocking {
        showUntil("Traumbild erzeugen", visionScreen())
        composeRule.onNodeWithText("Traumbild erzeugen").performClick()
        waitFor("✦ scene")
        composeRule.onNodeWithContentDescription("Traumbild").assertExists()

        val koin = GlobalContext.get()
        val stored = koin.get<AnalysisRepository>().getAnalysesForDream(dreamId).first().single()
        assertEquals(AnalysisType.VISION, stored.type)
        assertEquals("scene", stored.visionVariant)

        // Built again, the screen shows the stored image, and the album lists the dream.
        showUntil("✦ scene", visionScreen())
        val album = koin.get<VisionAlbumViewModel>()
        val end = System.currentTimeMillis() + 20_000
        while (album.uiState.value.isLoading) {
            check(System.currentTimeMillis() < end) { "album never loaded" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(dreamId), album.uiState.value.visions.map { it.id })
    }

    @Test
    fun aQuotaAnswerShowsItsMessage() {
        // The server's quota answer (the stand-in has none): HTTP 429 with QUOTA_EXHAUSTED, on plain HTTP
        // (so a plain client: the app's own takes TLS only).
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"error":"QUOTA_EXHAUSTED"}""".toByteArray()
            exchange.sendResponseHeaders(429, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            loadKoinModules(module {
                single<GalverenApiService> {
                    Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").client(OkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create()).build().create(GalverenApiService::class.java)
                }
            })
            showUntil("Traumbild erzeugen", visionScreen())
            composeRule.onNodeWithText("Traumbild erzeugen").performClick()
            waitFor("Your image quota is used up for now.")
            composeRule.onAllNodesWithText("✦", substring = true).fetchSemanticsNodes().let { assertEquals(0, it.size) }
        } finally {
            server.stop(0)
        }
    }
}
