/*
 * AppEventEffect stores one of these values in InboxActionStore for the navigator to act on.
 */
package app.notifications.inbox

/** Where a notification's deep link asks the app to go: the inbox or the notification settings. */
enum class InboxAction {
    OPEN_INBOX,
    OPEN_SETTINGS,
}
