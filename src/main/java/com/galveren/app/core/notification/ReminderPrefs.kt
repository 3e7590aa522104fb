package com.galveren.app.core.notification

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** The "reminder_enabled" key of the "user_prefs" store (UserPrefsRepository); off while never set. */
val Preferences.dailyReminderEnabled: Boolean
    get() = this[booleanPreferencesKey("reminder_enabled")] ?: false
