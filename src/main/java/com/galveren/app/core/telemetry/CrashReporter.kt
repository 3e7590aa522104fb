/*
 * Logs uncaught exceptions to the telemetry file before handing them to any earlier default
 * handler, and forwards explicitly reported exceptions to Sentry.
 */
package com.galveren.app.core.telemetry

import android.content.Context
import io.sentry.Sentry

object CrashReporter {
    fun install(context: Context) {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            TelemetryLogger.error(
                context = context,
                name = "uncaught_exception",
                throwable = throwable,
                attributes = mapOf("thread" to thread.name),
            )
            // The earlier handler runs after the log line is written, so its own behaviour is
            // kept.
            previousHandler?.uncaughtException(thread, throwable)
        }
    }

    fun captureException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }
}
