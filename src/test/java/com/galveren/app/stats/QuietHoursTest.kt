/*
 * Checks that notification settings written through one QuietHoursViewModel are read back by a
 * second model built over the same NotificationPrefs. That NotificationPrefs instance comes from
 * invoking the definition directly on the root scope.
 */
package com.galveren.app.stats

import app.koin.DefinitionDispatcher
import app.notifications.inbox.FrequencyLevel
import app.notifications.inbox.QuietHoursUpdateJob
import app.notifications.inbox.QuietHoursViewModel
import app.notifications.inbox.updateFrequency
import com.galveren.app.core.util.NotificationPrefs
import com.galveren.app.data.rootScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner

/**
 * The notification settings through QuietHoursViewModel as app/di2/DefinitionLambda id 3 builds it,
 * on the NotificationPrefs singleton of DefinitionDispatcher kind 28.
 */
@RunWith(RobolectricTestRunner::class)
class QuietHoursTest {
    @After
    fun stopApp() = stopKoin()

    @Test
    fun settingsChangedOnTheScreenAreLoadedAgainByANewViewModel() = runBlocking {
        val prefs = DefinitionDispatcher(28)(rootScope(), emptyParametersHolder()) as NotificationPrefs
        val first = QuietHoursViewModel(prefs)
        assertTrue(awaitState(first.state) { !it.isLoading }.quietHoursEnabled)

        // The wait below ends once the state shows evening prep switched off after this dispatch.
        first.dispatch("evening_prep")
        awaitState(first.state) { !it.eveningPrepEnabled }
        QuietHoursUpdateJob(first)()
        first.updateFrequency(FrequencyLevel.QUIET)

        // Nothing waits for QuietHoursUpdateJob or updateFrequency to finish, so the second
        // model's load must already see their writes in prefs. morningRitualEnabled is untouched
        // here and must stay true.
        val again = awaitState(QuietHoursViewModel(prefs).state) { !it.isLoading }
        assertFalse(again.eveningPrepEnabled)
        assertFalse(again.quietHoursEnabled)
        assertEquals(FrequencyLevel.QUIET, again.frequencyLevel)
        assertTrue(again.morningRitualEnabled)
    }
}
