/*
 * Writes an app_foreground telemetry event each time the observed owner starts and an
 * app_background event each time it stops.
 */
package com.galveren.app.core.telemetry

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleTelemetryObserver(
    private val context: Context,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        TelemetryLogger.event(context, "app_foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        TelemetryLogger.event(context, "app_background")
    }
}
