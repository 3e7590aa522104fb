/*
 * filterNotifications in NotificationViewModel matches each filter exhaustively, so a new constant
 * needs its own branch there.
 */
package app.notifications.inbox

/** Which notifications the inbox lists; the menu shows them in this order. */
enum class NotificationFilter(val displayName: String) {
    ALL("All"),
    UNREAD("Unread"),
    READ("Read")
}

/** The inbox's order by the time a notification was created. */
enum class NotificationSortOrder(val displayName: String) {
    NEWEST_FIRST("Newest first"),
    OLDEST_FIRST("Oldest first")
}
