package app.dream.events

import kotlinx.coroutines.CoroutineScope

/** Hands the given access token to every subscribed realtime channel. */
internal suspend fun CoroutineScope.setUpConnection(realtime: RealtimeConnection, token: String) {
    // Iterating a snapshot keeps concurrent subscription changes from disturbing the loop; entries
    // that are not RealtimeChannel are skipped.
    for (channel in realtime.subscriptions.toMap().values.filterIsInstance<RealtimeChannel>()) {
        channel.updateAuth(token)
    }
}
