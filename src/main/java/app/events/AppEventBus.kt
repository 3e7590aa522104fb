/*
 * Holds at most one pending inbox action in a process-wide state flow. null means nothing is
 * pending. Being a state flow, a new value replaces one not yet handled, and setting an equal
 * value emits nothing.
 */
package app.events

import app.notifications.inbox.InboxAction
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide events that the navigation host reacts to: the inbox action a notification asks for
 * (the host hands it to InboxNavigator, which navigates and clears it).
 */
object AppEventBus {
    val events = MutableStateFlow<InboxAction?>(null)
}
