package com.galveren.app.health

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.analysis.AnalysisViewModel
import app.analysis.BmaNoBioReason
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
import java.time.Duration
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
    fun theReceiversWidgetShowsTodaysDreamsAndTheStreak() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<AuthTokenStore>().saveCredentials("device.d1.v1", null, "d1")
            for (title in listOf("Wald", "Meer")) {
                koin.get<DreamRepository>().createDream(DreamInput(title = title, content = "Ich ging durch einen $title",
                    date = LocalDateTime.now(), tags = listOf("wald"), isLucid = false, intensity = 5))
            }
        }
        val manager = AppWidgetManager.getInstance(context)
        val receiver = ComponentName(context, GalverenWidgetReceiver::class.java)
        shadowOf(manager).addBoundWidget(7, AppWidgetProviderInfo().apply { provider = receiver })
        // The host's update: APPWIDGET_UPDATE for the bound id, to the receiver the manifest names.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        fun texts(view: View?): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        val end = System.currentTimeMillis() + 20_000
        while ("Träume heute: 2" !in texts(shadowOf(manager).getViewFor(7)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the session's frame clock runs on main
            Thread.sleep(20)
        }
        assertEquals(listOf("Galveren", "Träume heute: 2", "Serie: 1 Tage"), texts(shadowOf(manager).getViewFor(7)))
    }
}
