/*
 * Checks the daily reminder from scheduling to the posted notification. The first test reads the
 * unique periodic work that the app's start enqueued. Both tests then turn the reminder flag on or
 * off in the app's DataStore and enqueue one extra run of DailyReminderWorker. waitFor pumps the
 * main looper until the notification appears or the run succeeds, and the notification checks read
 * the NotificationManager of WorkManager's own context.
 */
package com.galveren.app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.galveren.app.R
import com.galveren.app.core.notification.DailyReminderScheduler
import com.galveren.app.core.notification.DailyReminderWorker
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The daily reminder as the app runs it: the start schedules DailyReminderScheduler's periodic work; WorkManager runs
 * DailyReminderWorker, which reads the flag from the app's UserPrefsRepository (Koin).
 */
@RunWith(RobolectricTestRunner::class)
class DailyReminderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** WorkManager is initialized once per test JVM, so its workers post through its first context. */
    private val notifications: NotificationManager
        get() = (WorkManager.getInstance(context) as WorkManagerImpl).applicationContext
            .getSystemService(NotificationManager::class.java)!!

    @After
    fun stopApp() = stopKoin()

    /**
     * Writes the flag under the reminder_enabled key straight into the DataStore the prefs
     * repository uses, then clears earlier notifications so an old one cannot satisfy the next
     * wait.
     */
    private fun setReminder(on: Boolean) = runBlocking {
        val prefs = GlobalContext.get().get<UserPrefsRepository>()
        prefs.getDataStore(prefs.context).edit { it[booleanPreferencesKey("reminder_enabled")] = on }
        notifications.cancelAll()
    }

    /**
     * Polls done every 50 ms and idles the main looper in between so posted work and callbacks
     * run; once 20 000 ms have passed, assertTrue fails with the given message.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun theStartSchedulesTheReminderAndARunPostsTheEditorLinkWhileOn() {
        // GalverenApplication's start scheduled the daily run.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(DailyReminderScheduler.WORK_NAME).get()
        // Exactly one work item under the unique name, carrying periodicity info, shows that the
        // start enqueued periodic work and added no duplicate.
        assertEquals(1, work.size)
        assertNotNull(work.single().periodicityInfo)
        setReminder(true)
        // A one-time request runs the worker now instead of waiting for the period.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<DailyReminderWorker>().build())

        // The worker posts under id 1001, and the same value is expected below as the pending
        // intent's request code.
        waitFor("no reminder posted") { shadowOf(notifications).getNotification(1001) != null }
        val notification = shadowOf(notifications).getNotification(1001)
        assertEquals("dream_reminder", notification.channelId)
        assertEquals(context.getString(R.string.notif_reminder_title), shadowOf(notification).contentTitle)
        // savedIntent is the intent the pending intent was built from, so these checks show that a
        // tap opens MainActivity with the editor deep link.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("galveren://dream_editor", intent.dataString)
        assertEquals("com.galveren.app.MainActivity", intent.component!!.className)
        assertEquals(1001, shadowOf(notification.contentIntent).requestCode)
    }

    @Test
    fun reminderOffPostsNothing() {
        setReminder(false)
        val run = OneTimeWorkRequestBuilder<DailyReminderWorker>().build()
        WorkManager.getInstance(context).enqueue(run)

        // Waiting for SUCCEEDED rather than for a notification proves the worker finished, so the
        // null check below cannot pass only because it ran too early.
        waitFor("worker did not finish") {
            WorkManager.getInstance(context).getWorkInfoById(run.id).get()?.state == WorkInfo.State.SUCCEEDED
        }
        assertNull(shadowOf(notifications).getNotification(1001))
    }
}
