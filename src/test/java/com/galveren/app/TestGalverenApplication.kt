/*
 * Prepares the process before the real application start runs. It fixes the language, starts
 * StandIns, installs AndroidKeyStoreStandIn, registers HealthConnectStandIn as a binder service,
 * and initializes WorkManager. Then it hands over to GalverenApplication.onCreate.
 */
package com.galveren.app

import androidx.work.Configuration
import androidx.work.WorkManager
import android.health.connect.aidl.IHealthConnectService
import com.galveren.app.core.util.LanguageHolder
import org.robolectric.shadows.ShadowServiceManager
import standin.AndroidKeyStoreStandIn
import standin.HealthConnectStandIn
import standin.StandIns

/**
 * GalverenApplication under Robolectric (robolectric.properties names it): what its start meets is
 * put in place first: the local stand-ins of the backend and Supabase (the settings point at them),
 * the key store stand-in, the Health Connect service stand-in (nothing granted), and WorkManager,
 * which a device initializes through androidx.startup.
 */
class TestGalverenApplication : GalverenApplication() {
    override fun onCreate() {
        // Each test's start stands for a new process: the language that a process starts with.
        LanguageHolder._language.value = "de"
        StandIns.start()
        AndroidKeyStoreStandIn.install()
        ShadowServiceManager.addBinderService(HealthConnectStandIn.SERVICE, IHealthConnectService::class.java, HealthConnectStandIn)
        // A second initialize in the same JVM throws. runCatching swallows that, so later tests
        // reuse the existing instance.
        runCatching { WorkManager.initialize(this, Configuration.Builder().build()) } // once per test JVM
        // Runs last, so everything above is in place when the application's own start needs it.
        super.onCreate()
    }
}
