/*
 * Attempts to restore the session stored under the store's key and logs the outcome. When nothing
 * is loaded it publishes a SessionResult with hasValid false to the manager's state; on success it
 * sets no state here.
 */
package app.session3

import app.logging.LogLevel
import kotlinx.coroutines.CoroutineScope

class SessionLoadLambda(
    private val manager: AuthSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AuthProvider.log(LogLevel.INFO) { "Trying to load latest session from storage." }

        val loaded = manager.load(key = manager.store.key)
        if (loaded) {
            AuthProvider.log(LogLevel.INFO) { "Successfully loaded session from storage!" }
        } else {
            AuthProvider.log(LogLevel.INFO) { "No session found." }
            manager.state.value = SessionResult(hasValid = false)
        }
    }
}
