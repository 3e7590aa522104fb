package com.galveren.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.galveren.app.core.telemetry.AppLifecycleTelemetryObserver
import com.galveren.app.core.telemetry.CrashReporter
import com.galveren.app.feature.aether.DreamTagRegistry
import di.ModuleDefinitions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app's process entry: crash logging, Koin with the app's modules (di/ModuleDefinitions cases
 * 11 to 18), the dream tags and the reminder channel that DailyReminderWorker posts on.
 */
class GalverenApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        CrashReporter.install(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleTelemetryObserver(this))
        startKoin {
            androidContext(this@GalverenApplication)
            modules((11..18).map { case -> module { ModuleDefinitions(case).invoke(this) } })
        }
        DreamTagRegistry.loadData(this)
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("dream_reminder", getString(R.string.notif_reminder_title), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
