/*
 * Sets Accept-Language on every request to the language cached in the preferences, so the server
 * can answer in the app's language.
 */
package app.interceptor

import com.galveren.app.core.util.UserPrefsRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor (registered under a worker's name) that tells the server the app's language
 * in Accept-Language, from the preferences' cached language.
 */
class HealthConnectPollWorker(
    private val prefs: UserPrefsRepository,
) : Interceptor {
    /**
     * Request.Builder.header replaces any Accept-Language value already on the request rather than
     * adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", prefs.getCachedLanguage()).build())
}
