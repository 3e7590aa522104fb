package com.galveren.app.health

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.analysis.AnalysisViewModel
import app.analysis.BmaNoBioReason
import appwidget.DreamInsertionAdapter
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.feature.analysis.HealthConnectPermissionRationaleActivity
import com.galveren.app.widget.GalverenWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import standin.HealthConnectStandIn
import android.os.Looper
import java.time.LocalDateTime

/** Health Connect's parts of the app (rationale, the BMA reason) and the home-screen widget, on the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class HealthConnectAndWidgetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun rationaleActivityStartsAndShowsWhatTheBmaAnalysisReads() {
        Robolectric.buildActivity(HealthConnectPermissionRationaleActivity::class.java).setup()
        compose.onNodeWithText("Warum Health Connect?").assertExists()
    }

    @Test
    fun bmaAnalysisWithoutHealthConnectSaysWhy() {
        ShadowServiceManager.setServiceAvailability(HealthConnectStandIn.SERVICE, false) // a device without it
        val viewModel = GlobalContext.get().get<AnalysisViewModel>()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { viewModel.checkHealthPermission() }
        assertTrue(viewModel.uiState.value.bmaNoBioData)
        assertEquals(BmaNoBioReason.HC_NOT_AVAILABLE, viewModel.uiState.value.bmaNoBioReason)
    }

    @Test
    fun bmaAnalysisWithoutHealthConnectPermissionSaysWhy() {
        val viewModel = GlobalContext.get().get<AnalysisViewModel>()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { viewModel.checkHealthPermission() }
        assertTrue(viewModel.uiState.value.bmaNoBioData)
        assertEquals(BmaNoBioReason.NO_DATA, viewModel.uiState.value.bmaNoBioReason)
    }

    @Test
    fun theReceiversWidgetShowsTodaysDreamsAndTheStreak() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveCredentials("device.d1.v1", null, "d1")
        koin.get<DreamRepository>().createDream(DreamInput(title = "Wald", content = "Ich ging durch einen Wald",
            date = LocalDateTime.now(), tags = listOf("wald"), isLucid = false, intensity = 5))
        val widget = GalverenWidgetReceiver().glanceAppWidget as DreamInsertionAdapter
        val lines = widget.lines(ApplicationProvider.getApplicationContext<Application>())
        assertEquals(listOf("Galveren", "Träume heute: 1", "Serie: 1 Tage"), lines)
    }
}
