/*
 * A single process-wide Compose state: writes from anywhere recompose its readers, and null means
 * nothing is pending.
 */
package app.notifications.inbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Holds the inbox action a notification left pending until the navigator has acted on it. */
object InboxActionStore {
    @JvmField
    val pendingAction: MutableState<InboxAction?> = mutableStateOf(null)
}
