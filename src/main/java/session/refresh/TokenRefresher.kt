/*
 * Polls a session's status with quadratic backoff and publishes each result to a state flow.
 * refreshWithBackoff counts an attempt and fetches the status; delayNext then waits and calls it
 * again until the attempt cap is reached.
 */
package session.refresh

import B7.V0_2
import E7.U
import P6.j
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import q9.h_2
import w6.t_2
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

class TokenRefresher(
    private val sessionSource: U,
    private val configProvider: h_2<t_2>,
    private val config: ClientConfig,
    private val dispatcher: CoroutineDispatcher
) {
    private val stateFlow = MutableStateFlow<Enum<*>?>(null)
    /**
     * This is the same mutable flow, so outside code can also write to it.
     */
    val publicStateFlow: MutableStateFlow<Enum<*>?> = stateFlow
    private var attempts = 0
    private var refreshJob: Job? = null

    private suspend fun fetchStatus(): Enum<*>? {
        val paymentConfig = configProvider.get()
        val options = j(PaymentConfigGetter(paymentConfig, 0), PaymentConfigGetter(paymentConfig, 1))
        val session = sessionSource.J(config.clientSecret, options, emptyList())
        return (session.getOrNull() as V0_2?)?.z
    }

    private fun shouldStop(force: Boolean) = !force && attempts >= config.maxAttempts

    private suspend fun delayNext() {
        // The wait is (attempts+1)^2 seconds: after the first fetch attempts is 1, giving 4s, then
        // 9s and 16s.
        val seconds = (attempts + 1.0).pow(2.0).seconds
        delay(seconds)
        refreshWithBackoff(force = false)
    }

    suspend fun refreshWithBackoff(force: Boolean) {
        // force skips only this cap check; rescheduled calls always pass false.
        if (shouldStop(force)) return
        attempts++
        val status = fetchStatus()
        stateFlow.value = status
        if (attempts < config.maxAttempts) delayNext()
    }
}
