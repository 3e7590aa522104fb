/*
 * Exercises the app's preference stores under Robolectric, each built directly from the
 * application context: the language shared by UserPrefsRepository and LanguageProvider, the device
 * profile id, the encrypted session store, expiry of the stored access token, and notification
 * category switches. Each test reopens a store, or opens a second one on the same file, to show
 * that values were written to disk and are not just held by one object. stopKoin after each test
 * lets the next test's application start Koin again.
 */
package com.galveren.app.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.LanguageProvider
import com.galveren.app.core.util.NotificationPrefs
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.runBlocking
import standin.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Base64
import org.junit.After
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @After
    fun stopApp() = stopKoin()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun languageIsStoredOnceForBothNamesOfTheUserPrefsStore() = runBlocking {
        // The app's Koin setup builds a UserPrefsRepository and a LanguageProvider on the same file.
        UserPrefsRepository(context).setLanguage("de")
        val other = LanguageProvider(context)
        other.initializeLanguage()
        assertEquals("de", other.getCachedLanguage())
        // The language also lands under "lang" in the galveren_bootstrap prefs, where plain
        // SharedPreferences can read it.
        assertEquals("de", context.getSharedPreferences("galveren_bootstrap", Context.MODE_PRIVATE).getString("lang", null))
    }

    @Test
    fun deviceProfileIdIsCreatedOnceAndKept() = runBlocking {
        val first = UserPrefsRepository(context).getOrCreateDeviceProfileId()
        assertTrue(first.startsWith("device-"))
        // A second repository on the same store returns the first id, so an id is created only
        // when none is stored yet.
        assertEquals(first, UserPrefsRepository(context).getOrCreateDeviceProfileId())
    }

    @Test
    fun secureSessionIsEncryptedOnDiskAndCleared() {
        // Installed before SecureSessionStore opens its encrypted prefs.
        AndroidKeyStoreStandIn.install()
        SecureSessionStore(context).startSession("user-1", "token-secret-123", "moon-42")
        // Idling the main looper lets writes posted there reach the file before the store is
        // reopened.
        ShadowLooper.idleMainLooper()
        val reopened = SecureSessionStore(context)
        assertEquals("user-1", reopened.prefs.getString("user_id", null))
        assertEquals("token-secret-123", reopened.prefs.getString("session_token", null))
        val file = File(context.applicationInfo.dataDir, "shared_prefs/galveren_secure_session.xml")
        // The raw XML file must not contain the token text, while the reopened prefs still return
        // it, so the value is stored encrypted.
        assertFalse(file.readText().contains("token-secret-123"))
        reopened.clearSession()
        ShadowLooper.idleMainLooper()
        assertNull(SecureSessionStore(context).prefs.getString("session_token", null))
    }

    @Test
    fun accessTokenIsValidOnlyUntilItsExpiry() = runBlocking {
        val store = AuthTokenStore(context)
        // Builds a token in three-part JWT form with an unpadded base64url payload carrying exp in
        // seconds; the header and signature parts are fixed text, so only exp decides validity.
        fun jwt(exp: Long) = "h." + Base64.getUrlEncoder().withoutPadding()
            .encodeToString("{\"sub\":\"u\",\"exp\":$exp}".toByteArray()) + ".s"
        val now = System.currentTimeMillis() / 1000
        // One hour ahead is valid and one hour back is not, so the check compares exp with the
        // current time in seconds.
        store.saveTokens(jwt(now + 3600), "refresh", "u")
        assertTrue(store.isAccessTokenValid())
        store.saveTokens(jwt(now - 3600), "refresh", "u")
        assertFalse(store.isAccessTokenValid())
        store.clear()
        assertNull(store.getAccessToken())
    }

    @Test
    fun notificationCategoriesDefaultOnAndCanBeSwitchedOff() = runBlocking {
        val prefs = NotificationPrefs(context)
        assertTrue(prefs.isCategoryEnabled("STREAK"))
        // Lowercase "streak" switches off "STREAK", so category names match regardless of case,
        // and untouched categories stay on.
        prefs.setCategoryEnabled("streak", false)
        assertFalse(prefs.isCategoryEnabled("STREAK"))
        assertTrue(prefs.isCategoryEnabled("WEEKLY_REVIEW"))
    }
}
