package app.auth

import com.galveren.app.core.util.AuthTokenStore
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp [Authenticator] that intercepts HTTP 401 responses, performs a token
 * refresh via the Supabase SDK, and retries the original request with the new token.
 *
 * Concurrency guarantee: a [Mutex] prevents concurrent threads from all attempting a
 * refresh at once. If the cached access token has already been replaced by another thread,
 * this thread skips the network call and re-signs immediately.
 *
 * Infinite-loop guard: a retry-count header is stamped on every retry. Once a request has
 * been retried [MAX_RETRIES] times, [authenticate] returns null and the failure propagates
 * without another refresh attempt.
 */
class TokenAuthenticator(
    private val tokenManager: AuthTokenStore,
) : Authenticator {

    /**
     * One mutex per instance; refreshes are serialized only among requests sharing this
     * authenticator.
     */
    private val mutex = Mutex()

    // Counts the retries already made for a request — prevents infinite loops.
    private val RETRY_COUNT_HEADER = "X-Auth-Retry"
    private val MAX_RETRIES        = 2

    override fun authenticate(route: Route?, response: Response): Request? {
        // Limit retries to MAX_RETRIES per call chain
        val retryCount = response.request.header(RETRY_COUNT_HEADER)?.toIntOrNull() ?: 0
        // With MAX_RETRIES = 2, the original request plus two retries are sent; the third 401 is
        // returned as is.
        if (retryCount >= MAX_RETRIES) return null

        val sentToken = response.request.header("Authorization")
            ?.removePrefix("Bearer ")
            ?.trim()

        // runBlocking parks this OkHttp thread until the refresh finishes; authenticate must
        // return a Request synchronously.
        return runBlocking {
            mutex.withLock {
                // Double-checked: another thread may have refreshed while we waited on the lock
                val cachedToken = tokenManager.getAccessToken()
                // A null cache falls through to a refresh; a token equal to the one just rejected
                // means nobody refreshed yet.
                if (cachedToken != null && cachedToken != sentToken) {
                    // Another thread already refreshed — use it without a new network call
                    return@runBlocking response.request.newBuilder()
                        .header("Authorization", "Bearer $cachedToken")
                        .header(RETRY_COUNT_HEADER, (retryCount + 1).toString())
                        .build()
                }

                // This thread is responsible for the refresh
                val client = SupabaseClientHolder.getClient()
                return@runBlocking try {
                    client.auth.refreshCurrentSession()
                    // Returning null here, or from any step below, makes OkHttp hand the 401 back
                    // to the caller.
                    val session = client.auth.currentSessionOrNull() ?: return@runBlocking null

                    // Tokens are saved before the retry is built, so threads queued on the mutex
                    // see the new token at the check above and skip the network call.
                    tokenManager.saveTokens(
                        accessToken = session.accessToken,
                        refreshToken = session.refreshToken,
                        userId  = session.user?.id ?: "",
                    )

                    val newToken = session.accessToken ?: return@runBlocking null
                    response.request.newBuilder()
                        .header("Authorization", "Bearer $newToken")
                        .header(RETRY_COUNT_HEADER, (retryCount + 1).toString())
                        .build()
                } catch (_: Exception) {
                    null // signal: give up
                }
            }
        }
    }
}
