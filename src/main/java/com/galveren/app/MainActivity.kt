/*
 * Hosts the whole Compose UI in one activity and keeps the activity's intent current for deep
 * links.
 */
package com.galveren.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.navigation.NavigationHostContent
import com.galveren.app.core.util.AppLocale
import org.koin.compose.KoinContext
import ui.theme.GalverenTheme

/**
 * Launcher activity: the app theme around the navigation host, in the chosen language, with
 * the Koin that the application started. The galveren://dream_editor deep
 * link (the daily reminder) arrives as this activity's intent, which the NavController reads.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wrappers nest as Koin, theme, then language, so all three are available to the
        // navigation host.
        setContent {
            KoinContext {
                GalverenTheme {
                    AppLocale.Localized {
                        NavigationHostContent()
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent keeps returning the launch intent instead of the newer deep
        // link.
        setIntent(intent)
    }
}
