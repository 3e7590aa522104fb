package com.galveren.app

import androidx.work.Configuration
import androidx.work.WorkManager
import standin.AndroidKeyStoreStandIn

/**
 * GalverenApplication under Robolectric (robolectric.properties names it): the device parts that
 * its start meets are put in place first, the key store stand-in and WorkManager, which a device
 * initializes through androidx.startup.
 */
class TestGalverenApplication : GalverenApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        runCatching { WorkManager.initialize(this, Configuration.Builder().build()) } // once per test JVM
        super.onCreate()
    }
}
