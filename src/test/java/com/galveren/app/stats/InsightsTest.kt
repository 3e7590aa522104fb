/*
 * Runs the Aether insights and stats view models against the app's Koin graph and a freshly built
 * database. setUp starts StandIns, loads the network module, builds the database and saves a
 * random token, then resolves the repositories. stopApp closes the database and stops Koin, so the
 * next test starts clean. Each test saves dreams and analyses through the repositories and builds
 * its view model by hand. It then polls the model's StateFlow with awaitState until loading has
 * ended and asserts on the state.
 */
package com.galveren.app.stats

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.soldanex.SoldaNexViewModel
import com.galveren.app.core.data.model.AlchemicalPhase
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.data.model.PhaseDistribution
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.data.buildDatabase
import com.galveren.app.feature.aether.AetherCategory
import com.galveren.app.feature.aether.AetherViewModel
import com.galveren.app.feature.aether.DreamInsightsLoader
import com.galveren.app.network.networkModule
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.util.UUID

/** Waits, running the main looper that viewModelScope works on, until the state says done. */
fun <T> awaitState(state: StateFlow<T>, done: (T) -> Boolean): T {
    // The deadline is ten seconds from the call. Once it passes, check throws
    // IllegalStateException with the last value seen.
    val end = System.currentTimeMillis() + 10_000
    // If done already holds for the first value, the looper is never idled and that value comes
    // back at once.
    while (!done(state.value)) {
        check(System.currentTimeMillis() < end) { "timed out at ${state.value}" }
        // idle() runs the tasks queued on the paused Robolectric main looper, where
        // viewModelScope's coroutines resume. The 5 ms sleep gives work on other threads time to
        // post its results.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // state.value is read again here, so a value set off the main thread after the check is the
    // one returned.
    return state.value
}

/**
 * The Aether and stats view models as app/di2/ModuleDefinitions builds them (ids 3 and 25, 28) over
 * the repositories of ids 9 and 11 on the real database and the stand-ins, with the tag registry
 * that the app's start loads from its dream_tags.json asset.
 */
@RunWith(RobolectricTestRunner::class)
class InsightsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: GalverenDatabase
    private lateinit var dreams: DreamRepository
    private lateinit var analyses: AnalysisRepository

    @Before
    fun setUp() = runBlocking {
        StandIns.start()
        loadKoinModules(networkModule())
        db = buildDatabase()
        val koin = GlobalContext.get()
        val tokenStore: AuthTokenStore = koin.get()
        // Each setUp saves a fresh random token, so no two runs sign in with the same token.
        tokenStore.saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1")
        // The repositories as the app's modules build them (app/di2/ModuleDefinitions ids 9 and 11);
        // the app's start loaded the tag registry.
        dreams = koin.get()
        analyses = koin.get()
    }

    @After
    fun stopApp() {
        db.close()
        stopKoin()
    }

    /**
     * A non-success result fails the test here with ClassCastException rather than at a later
     * assertion; otherwise the stored dream comes back with its id.
     */
    private suspend fun saveDream(content: String, tags: List<String> = emptyList()) =
        (dreams.createDream(DreamInput(title = "Traum", content = content, tags = tags)) as Result.Success).data

    @Test
    fun aetherBubblesHoldTheSavedDreamsTagsAndTheCommunitysTags() = runBlocking {
        saveDream("Ich lief und fiel", tags = listOf("Angst", "Fliegen"))
        val analysed = saveDream("Ich schwamm im tiefen Wasser")
        analyses.createAnalysis(analysed.id, analysed.content, AnalysisType.GENERAL) as Result.Success

        // The two trailing arguments are resolved from Koin by the types of the constructor's
        // parameters.
        val loader = DreamInsightsLoader(dreams, context, GlobalContext.get().get(), GlobalContext.get().get())
        val viewModel = AetherViewModel(loader)
        val state = awaitState(viewModel.uiStateFlow) { !it.isLoading }
        assertNull(state.error)
        assertTrue(state.trends!!.topSymbols.any { it.word == "Angst" })

        viewModel.selectCategory(AetherCategory.ANGST)
        // The state is read straight after selectCategory with no looper run in between, so the
        // bubbles must already be set when it returns.
        assertTrue(viewModel.uiStateFlow.value.bubbles.any { it.text == "Angst" && it.frequency >= 1 })
        viewModel.selectCategory(AetherCategory.FREUDE)
        assertTrue(viewModel.uiStateFlow.value.bubbles.any { it.text == "Fliegen" })
        // "Wasser" is no tag of a local dream: it comes back from the backend's community rows.
        viewModel.selectCategory(AetherCategory.TIEFE)
        assertTrue(viewModel.uiStateFlow.value.bubbles.any { it.text == "Wasser" })
    }

    @Test
    fun statsCountTheAnalysedDreamsAndReadTheAlchemicalPhaseOfAJungAnalysis() = runBlocking {
        val mirror = saveDream("Ich sah mein Licht im Spiegel")
        saveDream("Ich ging nach Hause")
        analyses.createAnalysis(mirror.id, mirror.content, AnalysisType.JUNG) as Result.Success

        val viewModel = SoldaNexViewModel(analyses, dreams)
        // Waiting only for !isLoading could stop at a state whose count does not yet include the
        // analysis. Requiring totalAnalyses == 1 keeps polling until it does.
        val stats = awaitState(viewModel.stats) { !it.isLoading && it.totalAnalyses == 1 }

        assertEquals(2, stats.totalDreams)
        assertEquals(1, stats.dreamsWithAnalysis)
        // Two dreams, one of them analysed: 1 / 2 = 0.5.
        assertEquals(0.5f, stats.analysisRate)
        // The single Jung analysis is the only phase entry, so ALBEDO has count 1 and a share of 1
        // of 1 = 1f.
        assertEquals(listOf(PhaseDistribution(AlchemicalPhase.ALBEDO, 1, 1f)), stats.alchemicalPhases)
        // single throws unless exactly one entry has type JUNG.
        assertEquals(1, stats.analysisDistribution.single { it.type == AnalysisType.JUNG }.count)
    }
}
