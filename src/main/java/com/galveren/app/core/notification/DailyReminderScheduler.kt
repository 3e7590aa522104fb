/*
 * Enqueues the reminder worker as a one-day periodic job under a single fixed name.
 */
package com.galveren.app.core.notification

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Schedules [DailyReminderWorker] once a day as unique periodic work. It is scheduled whether or
 * not the reminder is on: the worker reads `reminder_enabled` on each run and posts nothing while
 * it is off (and still succeeds, so WorkManager keeps the period).
 */
object DailyReminderScheduler {
    /**
     * The unique work name; enqueuing under it again meets the existing job, which KEEP leaves as
     * it is.
     */
    const val WORK_NAME = "daily_reminder"

    /** KEEP: a schedule that already exists keeps its next run. */
    fun schedule(context: Context) {
        // No initial delay is set, so the first run is due soon after the first enqueue.
        val request = PeriodicWorkRequestBuilder<DailyReminderWorker>(1, TimeUnit.DAYS).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
