/*
 * Immutable snapshot the inbox renders: the body checks isLoading, then error, then notifications,
 * and the header shows selectedFilter and sortBy.
 */
package app.notifications.inbox

public data class NotificationInboxUiState(
    public val isLoading: kotlin.Boolean,
    public val error: kotlin.String?,
    public val notifications: kotlin.collections.List<Any>,
    public val selectedFilter: NotificationFilter,
    public val searchQuery: kotlin.String,
    public val sortBy: NotificationSortOrder,
    public val isDeleting: kotlin.Boolean,
    public val deleteSuccess: kotlin.Boolean,
)
