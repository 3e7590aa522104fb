package com.galveren.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.galveren.app.core.telemetry.AppLifecycleTelemetryObserver
import com.galveren.app.core.telemetry.CrashReporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app's process entry: crash logging, app lifecycle telemetry, Koin with the Android context
 * and the reminder channel that DailyReminderWorker posts on.
 */
open class GalverenApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        CrashReporter.install(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleTelemetryObserver(this))
        startKoin {
            androidContext(this@GalverenApplication)
        }
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel("dream_reminder", getString(R.string.notif_reminder_title), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
