/*
 * Stores the session's user id, token and unique string in an encrypted SharedPreferences file.
 * Key names are encrypted with AES256-SIV and values with AES256-GCM, under a master key that
 * MasterKeys keeps in the Android Keystore.
 */
package com.galveren.app.core.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/** The secure session store of the view models is this class. */
typealias SecureSessionStore = TagExtractor

class TagExtractor(
    context: Context,
) {
    val prefs: SharedPreferences =
        EncryptedSharedPreferences.create(
            "galveren_secure_session",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    fun saveSession(
        userId: String,
        token: String,
        uniqueString: String,
    ) {
        // apply writes to disk in the background, while readers of prefs in this process see the
        // new values at once.
        prefs
            .edit()
            .putString("user_id", userId)
            .putString("session_token", token)
            .putString("unique_string", uniqueString)
            .apply()
    }

    fun startSession(userId: String, token: String, uniqueString: String) = saveSession(userId, token, uniqueString)

    fun clearSession() {
        // Removes all three session entries in one edit.
        prefs.edit().clear().apply()
    }
}
