/*
 * Adds a bearer Authorization header, built from the token store's access token, to each outgoing
 * request. A request that already has an Authorization header goes through unchanged.
 */
package app.interceptor

import com.galveren.app.core.util.AuthTokenStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor (registered under a worker's name) that signs each request with the stored
 * access token as a bearer token, unless the request already carries an Authorization header.
 * TokenAuthenticator compares this header with the stored token after a 401.
 */
class HealthConnectExportWorker(
    private val tokenStore: AuthTokenStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        // runBlocking waits for the suspending token read on the thread that runs the interceptor.
        // With no stored token, the request goes out unsigned.
        val token = runBlocking { tokenStore.getAccessToken() } ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
