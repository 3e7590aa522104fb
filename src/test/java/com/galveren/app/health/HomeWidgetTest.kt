/*
 * Saves two dreams dated now, binds widget id 7 to GalverenWidgetReceiver in Robolectric's
 * AppWidgetManager, and sends the update broadcast a launcher would send. The widget's views
 * appear only after the receiver's asynchronous work finishes. The test therefore polls the shadow
 * manager's view for id 7 for up to 20 seconds, driving the main looper between checks. It then
 * compares every text in the view.
 */
package com.galveren.app.health

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.widget.GalverenWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime

/**
 * The home-screen widget as the launcher updates it. In a test JVM of its own: after other tests in
 * the same JVM, Glance's session (on the JVM's WorkManager) did not reach this test's widget host.
 */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetTest {
    @After
    fun stopApp() = stopKoin()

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
        // Binding id 7 with this provider lets getViewFor(7) return what the receiver posts for
        // that id.
        shadowOf(manager).addBoundWidget(7, AppWidgetProviderInfo().apply { provider = receiver })
        // The host's update: APPWIDGET_UPDATE for the bound id, to the receiver the manifest names.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // Collects TextView texts depth-first in child order, so the list follows the layout tree.
        // A null or non-text view gives an empty list.
        fun texts(view: View?): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The deadline is 20 seconds of wall time. The loop leaves early once the count text
        // appears.
        val end = System.currentTimeMillis() + 20_000
        while ("Träume heute: 2" !in texts(shadowOf(manager).getViewFor(7)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the session's frame clock runs on main
            // A short real sleep lets work on other threads progress between looper passes.
            Thread.sleep(20)
        }
        // The full list is checked after the wait, so a timed-out wait fails here and shows the
        // texts actually present. Two dreams on the same day give a streak of 1.
        assertEquals(listOf("Galveren", "Träume heute: 2", "Serie: 1 Tage"), texts(shadowOf(manager).getViewFor(7)))
    }
}
