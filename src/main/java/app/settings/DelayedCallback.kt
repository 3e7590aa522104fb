package app.settings

import app.subscription.SubscriptionMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallback(
    @JvmField val holder: SubscriptionMessage?,
    @JvmField val onDelayed: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    // Runs the callback after 4 seconds, only while a message is present
    override suspend fun invoke(scope: CoroutineScope) {
        if (holder != null) {
            delay(4000L)
            onDelayed()
        }
    }
}
