/*
 * Sets up the process once at start: crash reporting, data the app reads everywhere, lifecycle
 * telemetry, dependency injection, the reminder's notification channel and its daily schedule. The
 * steps run in a fixed order in onCreate, after Application's own setup and before any activity is
 * created.
 */
package com.galveren.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.AnalysisFactoryModule
import app.di2.DreamFactoryModule
import app.di2.ViewModelModule
import com.galveren.app.core.notification.DailyReminderScheduler
import com.galveren.app.core.telemetry.AppLifecycleTelemetryObserver
import com.galveren.app.core.telemetry.CrashReporter
import com.galveren.app.core.util.LegalContentLoader
import com.galveren.app.feature.aether.DreamTagRegistry
import di.ModuleDeclarations
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import app.di2.module as viewModelsModule

/**
 * The app's process entry: crash logging, app lifecycle telemetry, Koin with the Android context
 * and the app's modules (di/ModuleDeclarations cases 11 to 18), and the reminder channel that
 * DailyReminderWorker posts on; the dream tag registry (assets/dream_tags.json) that the stats and
 * Aether read is loaded first, and the legal texts' loader gets the context it reads its assets with. The core module is created at start: its singletons warm up the
 * device profile id and enqueue the sync worker (DefinitionDispatcher kinds 4 and 7).
 */
open class GalverenApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        CrashReporter.install(this)
        DreamTagRegistry.loadData(this)
        // Set before Koin starts, so the loader has its context before any screen asks for legal
        // texts.
        LegalContentLoader.appContext = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleTelemetryObserver(this))
        // Koin is started only here; a second startKoin in the same process throws, so this must
        // stay the only start.
        startKoin {
            // Registers this Application so definitions can ask Koin for a Context.
            androidContext(this@GalverenApplication)
            modules(
                module(createdAtStart = true, moduleDeclaration = ModuleDeclarations(11)),
                module(moduleDeclaration = ModuleDeclarations(12)),
                module(moduleDeclaration = ModuleDeclarations(13)),
                module(moduleDeclaration = ModuleDeclarations(14)),
                AnalysisFactoryModule.module,
                DreamFactoryModule.module,
                ViewModelModule.module,
                viewModelsModule,
            )
        }
        // The channel id must match the one the reminder posts on; a null service skips this, and
        // creating an existing id again adds no second channel. It is created before the schedule,
        // so it exists before the worker's first run.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel("dream_reminder", getString(R.string.notif_reminder_title), NotificationManager.IMPORTANCE_DEFAULT)
        )
        // The daily reminder runs once a day and posts only while dailyReminderEnabled is set.
        DailyReminderScheduler.schedule(this)
    }
}
