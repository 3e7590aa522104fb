/*
 * Suspend function that runs SessionClearAction through executeRequest on the given AuthSession
 * with times = 2.
 */
package app.session3

import app.model.SessionConfig
import app.support2.executeRequest

class SessionClearLambda(
    private val manager: AuthSession
) : suspend (SessionConfig) -> Unit {

    override suspend fun invoke(config: SessionConfig) {
        manager.executeRequest(config, SessionClearAction(), times = 2)
    }
}
