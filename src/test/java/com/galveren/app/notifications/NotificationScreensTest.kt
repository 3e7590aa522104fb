/*
 * Drives the notification settings screen and the inbox through Compose semantics, on a
 * Robolectric activity whose content is wrapped in the running Koin. The settings test reads the
 * current QuietHoursViewModel state, toggles quiet hours and picks the active frequency on screen.
 * It then resolves the view model from Koin again until it reports both changes. The inbox tests
 * insert entries through NotificationDao, act on them with their buttons and check both the DAO
 * and the list; the last test checks that an empty filtered list still shows the filter selector.
 */
package com.galveren.app.notifications

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import app.database.dao.NotificationDao
import app.features.appChromeScreen
import app.features.featureScreen
import app.notifications.inbox.FrequencyLevel
import app.notifications.inbox.QuietHoursViewModel
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.stats.awaitState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/**
 * The notification settings and inbox routes as ScreenRouteBuilder kinds 0 and 1 compose them, with
 * their view models from the app's Koin (TestGalverenApplication starts it).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @After
    fun stopApp() = stopKoin()

    /**
     * Builds a plain ComponentActivity and hands the composable the global Koin through
     * KoinContext, so the screens resolve their view models from the same container the test
     * reads.
     */
    private fun show(content: @Composable () -> Unit) {
        val koin = GlobalContext.get()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { KoinContext(koin) { content() } }
    }

    /**
     * Polls every 10 ms and idles the main looper between tries; check throws
     * IllegalStateException with the message once 10 000 ms have passed.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shown(matcher: SemanticsMatcher) = composeRule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Scrolls the list to the row text, takes the list's direct semantic children from that text
     * onward, and clicks the first one the control matcher accepts. The text must be a direct
     * child, because indexOfFirst would give -1 and drop rejects a negative count; if no matching
     * control follows, first throws NoSuchElementException.
     */
    private fun clickControlAfter(text: SemanticsMatcher, control: SemanticsMatcher) {
        val list = composeRule.onNode(hasScrollAction())
        list.performScrollToNode(text)
        val rows = list.fetchSemanticsNode().children
        val target = rows.drop(rows.indexOfFirst { text.matches(it) }).first { control.matches(it) }
        // Matching by semantics id targets exactly that node, since several rows carry the same
        // kind of control.
        composeRule.onNode(SemanticsMatcher("node ${target.id}") { it.id == target.id })
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun frequencyAndQuietHoursChangedOnTheScreenAreKeptForANewViewModel() {
        // The state before any click is kept so the quiet-hours toggle can later be compared with
        // its flipped value.
        val before = awaitState(GlobalContext.get().get<QuietHoursViewModel>().state) { !it.isLoading }
        show { appChromeScreen({}, null, currentComposer, 0) }
        waitUntil("settings did not load") { shown(hasText("Erinnerungen")) }

        // The list's rows are siblings in one semantics list: a row's control is the first one after its text.
        clickControlAfter(hasText("Keine Benachrichtigungen von", substring = true), isToggleable())
        clickControlAfter(hasText("Aktiv"), isSelectable())
        // waitForIdle lets the recompositions from both clicks finish before the stored state is
        // polled.
        composeRule.waitForIdle()

        waitUntil("settings not stored") {
            // Each poll resolves the view model from Koin again and waits for it to load; the loop
            // ends only when both the active level and the flipped toggle are read back.
            val again = awaitState(GlobalContext.get().get<QuietHoursViewModel>().state) { !it.isLoading }
            again.frequencyLevel == FrequencyLevel.ACTIVE && again.quietHoursEnabled == !before.quietHoursEnabled
        }
    }

    @Test
    fun inboxEntryIsMarkedReadAndAnotherDeleted() = runBlocking {
        val dao = GlobalContext.get().get<NotificationDao>()
        fun entry(title: String) = NotificationEntity(category = "MORNING_RITUAL", title = title, message = "Schreib deinen Traum auf",
            priority = "NORMAL", templateId = "t1", createdAt = LocalDateTime.now())
        // insertNotification returns the new row id as a Long; it is narrowed to Int for
        // getNotificationById.
        val kept = dao.insertNotification(entry("Guten Morgen")).toInt()
        val gone = dao.insertNotification(entry("Wochenrückblick")).toInt()

        show { featureScreen({}, null, currentComposer, 0) }
        waitUntil("inbox did not load") { shown(hasText("Wochenrückblick")) }

        // hasAnySibling ties each button to its own entry's title, since every unread row shows
        // the same buttons.
        composeRule.onNode(hasText("Als gelesen markieren") and hasAnySibling(hasText("Guten Morgen"))).performClick()
        // The screen writes asynchronously, so the DAO is polled from the test thread with
        // runBlocking.
        waitUntil("not marked read") { runBlocking { dao.getNotificationById(kept)!!.read } }
        composeRule.onNode(hasText("Löschen") and hasAnySibling(hasText("Wochenrückblick"))).performClick()
        waitUntil("not deleted") { runBlocking { dao.getNotificationById(gone) == null } }

        // The DAO can change before the list recomposes, so the screen is waited on separately.
        waitUntil("list not updated") { !shown(hasText("Wochenrückblick")) }
        assertTrue(shown(hasText("Guten Morgen")))
        // A read entry offers no "mark as read" any more.
        assertTrue(!shown(hasText("Als gelesen markieren")))
        assertNull(dao.getNotificationById(gone))
        assertEquals(true, dao.getNotificationById(kept)?.read)
    }

    @Test
    fun inboxFilterThatMatchesNothingKeepsTheSelectorToSwitchBack() = runBlocking {
        // The only entry is already read, so the Unread filter must leave the list empty.
        GlobalContext.get().get<NotificationDao>().insertNotification(NotificationEntity(category = "MORNING_RITUAL", title = "Guten Morgen",
            message = "Schreib deinen Traum auf", priority = "NORMAL", templateId = "t1", createdAt = LocalDateTime.now(), read = true))
        show { featureScreen({}, null, currentComposer, 0) }
        waitUntil("inbox did not load") { shown(hasText("Guten Morgen")) }

        // The header's filter selector opens its menu; no unread entry leaves the list empty.
        composeRule.onNode(hasText("All")).performClick()
        composeRule.onNode(hasText("Unread")).performClick()
        waitUntil("filter not applied") { shown(hasText("No notifications")) }
        // With the list empty, the selector now showing Unread must still open its menu, and
        // choosing All brings the entry back.
        composeRule.onNode(hasText("Unread")).performClick()
        composeRule.onNode(hasText("All")).performClick()
        waitUntil("filter not switched back") { shown(hasText("Guten Morgen")) }
    }
}
