/*
 * Waits until a target time computed from the session's load time and expiry, then launches a job
 * in the given scope that runs the callback request while a SessionLoader is in effect.
 */
package app.session3

import app.model.SessionConfig
import app.support2.executeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Clock
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

class SessionExpiryDelayLambda(
    private val manager: AuthSession,
    private val settings: SessionConfig,
    private val callback: SessionCallback?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val expiry = settings.expiry.seconds
        // Point in time at 80% of the expiry window
        val target = settings.loaded + (-expiry) + (expiry * 0.8)
        val now = Clock.systemUTC().instant()

        // Whole-second difference plus nanosecond difference, which may be negative; delay returns
        // at once for a non-positive duration.
        delay(
            duration = (target.timepoint.epochSecond - now.epochSecond).seconds +
                    (target.timepoint.nano - now.nano).nanoseconds
        )

        // Launched in the caller's scope, so invoke returns after the delay without waiting for
        // the request.
        scope.launch {
            val loader = SessionLoader(manager, settings)

            manager.runWith(loader) {
                manager.executeRequest(settings, callback, times = 2)
            }
        }
    }
}
