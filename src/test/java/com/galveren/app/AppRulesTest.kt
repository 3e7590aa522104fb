/*
 * Checks two app-wide rules under Robolectric, stopping Koin after each test: how subscriptions
 * grant access to each dream, and how the crash reporter passes on uncaught exceptions.
 */
package com.galveren.app

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.data.model.SubscriptionStatus
import com.galveren.app.core.telemetry.CrashReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppRulesTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun freeTierCoversOneDreamThenACreditOrPremiumIsNeeded() {
        // With no trial dream recorded yet, any dream is covered by the free tier.
        assertTrue(SubscriptionInfo().hasAccessForDream("d1"))
        // Once d1 is recorded as the trial dream, d1 stays accessible and the free tier ends. From
        // then on d2 needs either one analysis credit or premium status.
        val afterTrial = SubscriptionInfo(freeTrialDreamIds = listOf("d1"))
        assertTrue(afterTrial.hasAccessForDream("d1"))
        assertFalse(afterTrial.isInFreeTier)
        assertFalse(afterTrial.hasAccessForDream("d2"))
        assertTrue(afterTrial.copy(singleAnalysisCredits = 1).hasAccessForDream("d2"))
        assertTrue(afterTrial.copy(status = SubscriptionStatus.PREMIUM).hasAccessForDream("d2"))
    }

    @Test
    fun crashReporterLogsTheCrashAndHandsItOnToThePreviousHandler() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val original = Thread.getDefaultUncaughtExceptionHandler()
        val seen = mutableListOf<Throwable>()
        // A recording handler is installed as the previous default, so the test can see whether
        // CrashReporter forwards the crash to it.
        Thread.setDefaultUncaughtExceptionHandler { _, t -> seen += t }
        try {
            CrashReporter.install(context)
            val crash = IllegalStateException("boom")
            // Calling the installed handler directly acts as an uncaught crash without ending the
            // test thread.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf<Throwable>(crash), seen)
            val log = File(context.filesDir, "telemetry.log").readText()
            assertTrue(log, log.contains("error=uncaught_exception | type=IllegalStateException | message=boom"))
        } finally {
            // Restoring the original handler keeps later tests in the same JVM from inheriting the
            // reporter.
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }
}
