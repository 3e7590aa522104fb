/*
 * Exercises AnalysisViewModel, DreamViewModel and VisionAlbumViewModel, built by hand on the dream
 * and analysis repositories resolved from Koin. Setup starts StandIns and loads the network module
 * onto the running Koin context. It then adds an OkHttpClient named "analysis", builds a database,
 * stores a random token and resolves the repositories. Each test saves a dream, starts work on a
 * view model and polls the main looper until the state reports a result or an error. It then
 * compares that state with what the repositories hold.
 */
package com.galveren.app.analysis

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analysis.AnalysisViewModel
import app.analysis.BmaNoBioReason
import app.auth.NetworkStatusMonitor
import app.koin.DefinitionDispatcher
import app.vision.DreamViewModel
import app.vision.VisionAlbumViewModel
import com.galveren.app.goOnline
import com.galveren.app.core.billing.BillingProvider
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.network.dto.VisionImageType
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.repository.SubscriptionRepository
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.data.buildDatabase
import com.galveren.app.data.rootScope
import com.galveren.app.network.networkModule
import health.metrics.HealthConnectManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.util.UUID

/**
 * The analysis and vision view models as app/di2/ModuleDefinitions.kt builds them (id 19, the
 * else-branch) and DefinitionLambda id 0 builds the album, on the repositories of ids 9 and 11, the
 * kind 10 database and the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AnalysisViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: GalverenDatabase
    private lateinit var dreams: DreamRepository
    private lateinit var analyses: AnalysisRepository

    @Before
    fun setUp() = runBlocking {
        StandIns.start()
        loadKoinModules(networkModule())
        // Registered under the "analysis" name. The cast fails setup if DefinitionDispatcher(17)
        // returns anything other than an OkHttpClient.
        loadKoinModules(module { single(named("analysis")) { DefinitionDispatcher(17)(this, it) as OkHttpClient } })
        // Kept in a field so the teardown can close it and AccountRepository can be built on this
        // same instance.
        db = buildDatabase()
        val koin = GlobalContext.get()
        // A random token per run. The repositories below are resolved only after it is stored.
        koin.get<AuthTokenStore>().saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1")
        // The repositories as the app's modules build them (app/di2/ModuleDefinitions ids 9 and 11).
        dreams = koin.get()
        analyses = koin.get()
    }

    @After
    fun stopApp() {
        // Closes this test's database before stopping Koin, so the next test gets both a new
        // context and a new database.
        db.close()
        stopKoin()
    }

    /**
     * The cast throws if saving does not return Result.Success, so a failed save stops the test at
     * once.
     */
    private suspend fun saveDream(content: String) =
        (dreams.createDream(DreamInput(title = "Der Turm", content = content)) as Result.Success).data

    /** Runs the main looper (the view models' scope) until [done] holds for the state. */
    private fun <T> await(state: StateFlow<T>, done: (T) -> Boolean): T {
        // Gives up after 20 000 ms and reports the last state. Each round runs queued main-looper
        // work, then sleeps 10 ms.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(state.value)) {
            check(System.currentTimeMillis() < deadline) { "state never arrived: ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    @Test
    fun analysingASavedDreamShowsTheAnalysisThatIsStoredForIt() = runBlocking {
        // Only this test calls goOnline; the vision test runs without it.
        goOnline()
        val dream = saveDream("Ich stieg auf einen hohen Turm und sah das Meer")
        val koin = GlobalContext.get()
        // Built with the database from setUp as its fourth argument, alongside dependencies Koin
        // fills by type.
        val account = AccountRepository(koin.get(), koin.get(), koin.get(), db, koin.get())
        val viewModel = AnalysisViewModel(analyses, dreams, account, HealthConnectManager(app), NetworkStatusMonitor(app))

        // analyzeDream only starts the work. The await stops on an analysis or an error, so a
        // failure shows up as a null analysis rather than a timeout.
        viewModel.analyzeDream(dream.id, AnalysisType.JUNG)
        val state = await(viewModel.uiState) { it.analysis != null || it.error != null }

        // The stored list must hold exactly the state's analysis. If the state has no analysis,
        // listOf(null) cannot match and the test fails.
        assertEquals(listOf(state.analysis), analyses.getAnalysesForDream(dream.id).first())
        assertEquals(AnalysisType.JUNG, state.analysis?.type)
        assertFalse(state.isLoading)
        // Health Connect on this host grants nothing: a BMA analysis would run without biometrics.
        assertEquals(BmaNoBioReason.NO_DATA, state.bmaNoBioReason)
    }

    @Test
    fun aGeneratedVisionImageIsKeptWithTheDreamAndShownInTheAlbum() = runBlocking {
        val dream = saveDream("Ein Hund lief durch das Haus meiner Mutter")
        val koin = GlobalContext.get()
        // A BillingProvider from DefinitionDispatcher(9) in the root scope with no parameters. It
        // is passed into the SubscriptionRepository that DreamViewModel takes.
        val billing = DefinitionDispatcher(9)(rootScope(), emptyParametersHolder()) as BillingProvider
        val subscriptions = SubscriptionRepository(billing, koin.get(), koin.get(), koin.get(), koin.get())
        val viewModel = DreamViewModel(app, dreams, analyses, koin.get(), koin.get(), subscriptions)
        val album = VisionAlbumViewModel(analyses, dreams)

        // Generation is started only once the loaded dream has appeared in the state.
        viewModel.load(dream.id)
        await(viewModel.state) { it.dream != null }
        viewModel.startVisionGeneration(dream.id)
        // Waits until generation has stopped and either SCENE is completed or an error is set. An
        // error then fails the set equality below.
        val state = await(viewModel.state) { !it.isGenerating && (VisionImageType.SCENE in it.completedImageTypes || it.error != null) }

        assertEquals(setOf(VisionImageType.SCENE), state.completedImageTypes)
        assertFalse(state.isGenerating)
        // Exactly one generated vision, with the variant "scene". single() throws on zero or
        // several.
        assertEquals("scene", state.generatedVisions.single().visionVariant)
        // The album, built separately on the same repositories, must list exactly this dream's id
        // once it has finished loading and holds at least one vision.
        assertEquals(listOf(dream.id), await(album.uiState) { !it.isLoading && it.visions.isNotEmpty() }.visions.map { it.id })
    }
}
