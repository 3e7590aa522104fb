/*
 * Checks two Health Connect paths with the app's own Koin graph. The first is the permission
 * rationale activity's Compose content. The second is the reason the analysis view model gives
 * when it has no biometric data. The view model tests fetch it from GlobalContext, drain the main
 * looper, call checkHealthPermission and then read uiState.
 */
package com.galveren.app.health

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.analysis.AnalysisViewModel
import app.analysis.BmaNoBioReason
import com.galveren.app.feature.analysis.HealthConnectPermissionRationaleActivity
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

/** Health Connect's parts of the app (rationale, the BMA reason), on the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class HealthConnectAndWidgetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun rationaleActivityStartsAndShowsWhatTheBmaAnalysisReads() {
        Robolectric.buildActivity(HealthConnectPermissionRationaleActivity::class.java).setup()
        // The empty compose rule finds this activity's content once setup has carried it through
        // to resumed.
        compose.onNodeWithText("Warum Health Connect?").assertExists()
    }

    @Test
    fun bmaAnalysisWithoutHealthConnectSaysWhy() {
        // Set before the view model is fetched, so nothing the view model does can see the service
        // as available.
        ShadowServiceManager.setServiceAvailability(HealthConnectStandIn.SERVICE, false) // a device without it
        val viewModel = GlobalContext.get().get<AnalysisViewModel>()
        // Drains work posted to the main looper while the view model was built, so the permission
        // check runs after it.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { viewModel.checkHealthPermission() }
        assertTrue(viewModel.uiState.value.bmaNoBioData)
        assertEquals(BmaNoBioReason.HC_NOT_AVAILABLE, viewModel.uiState.value.bmaNoBioReason)
    }

    @Test
    fun bmaAnalysisWithoutHealthConnectPermissionSaysWhy() {
        val viewModel = GlobalContext.get().get<AnalysisViewModel>()
        shadowOf(Looper.getMainLooper()).idle()
        // Here the service stays available but no permission is granted, which gives NO_DATA
        // instead of HC_NOT_AVAILABLE.
        runBlocking { viewModel.checkHealthPermission() }
        assertTrue(viewModel.uiState.value.bmaNoBioData)
        assertEquals(BmaNoBioReason.NO_DATA, viewModel.uiState.value.bmaNoBioReason)
    }
}
