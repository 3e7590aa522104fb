/*
 * Activity that, once created, shows the ScreenContentAnalysis composable as its whole screen.
 */
package com.galveren.app.feature.analysis

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Explains why the app requests Health Connect permissions.
 */
class HealthConnectPermissionRationaleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity setup must run before any content is set.
        super.onCreate(savedInstanceState)
        setContent { ScreenContentAnalysis() }
    }
}
