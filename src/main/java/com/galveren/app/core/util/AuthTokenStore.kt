package com.galveren.app.core.util

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Persists JWT access/refresh tokens and user ID
 * using Android preferences DataStore.
 */
class AuthTokenStore(private val context: Context){

    /**
     * The delegate must stay a single instance per file name; a second DataStore on "auth_prefs"
     * in the same process fails at runtime.
     */
    private val Context.dataStore by preferencesDataStore("auth_prefs")

    companion object {
        private val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        private val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
        private val USER_ID_KEY = stringPreferencesKey("user_id")
    }

    suspend fun saveTokens(accessToken: String, refreshToken: String?, userId: String) {
        // Set before the DataStore write completes, so the cache can hold a token that was never
        // persisted if the edit throws.
        cachedAccessToken = accessToken
        context.dataStore.edit { prefs ->
            prefs[ACCESS_TOKEN_KEY] = accessToken
            // A device session has no refresh token; none is kept then.
            if (refreshToken != null) prefs[REFRESH_TOKEN_KEY] = refreshToken else prefs.remove(REFRESH_TOKEN_KEY)
            prefs[USER_ID_KEY] = userId
        }
    }

    /** saveTokens under the name the sign-in flows call. */
    suspend fun saveCredentials(accessToken: String, refreshToken: String?, userId: String) = saveTokens(accessToken, refreshToken, userId)

    @Volatile
    private var cachedAccessToken: String? = null

    suspend fun loadSession() {
        val prefs = context.dataStore.data.first()
        cachedAccessToken = prefs[ACCESS_TOKEN_KEY]
        val userId = prefs[USER_ID_KEY]
    }

    suspend fun getAccessToken(): String? {
        // Reads storage on every call rather than using cachedAccessToken.
        return context.dataStore.data.map { it[ACCESS_TOKEN_KEY] }.first()
    }

    /** The signed-in user's id as saved with the tokens; it stays the same when the tokens are refreshed. */
    suspend fun getUserId(): String? = context.dataStore.data.map { it[USER_ID_KEY] }.first()

    suspend fun isAccessTokenValid(): Boolean {
        val token = getAccessToken() ?: return false
        return try {
            val parts = token.split('.')
            // A JWT is header.payload.signature; anything else is treated as invalid.
            if (parts.size != 3) return false
            val payloadStr = parts[1]
            // Pad Base64 if necessary (simplistic decode)
            val paddedPayload = payloadStr + "=".repeat((4 - payloadStr.length % 4) % 4)
            val decoded = Base64.decode(paddedPayload, Base64.URL_SAFE or Base64.NO_WRAP)
            val jsonStr = String(decoded, Charsets.UTF_8)
            // Extract exp simplistically
            val expStr = jsonStr.substringAfter("\"exp\":", "").trim().takeWhile { it.isDigit() }
            val exp = expStr.toLongOrNull() ?: return false
            // Seconds since epoch; a token counts as valid up to 30 seconds after its exp.
            exp > (System.currentTimeMillis() / 1000) - 30
        } catch (e: Exception) {
            false // Return false instead of crashing
        }
    }

    suspend fun clear() {
        cachedAccessToken = null
        context.dataStore.edit { it.clear() }
    }
}
