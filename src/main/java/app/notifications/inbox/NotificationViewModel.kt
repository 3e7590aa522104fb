/*
 * Keeps the inbox state in one MutableStateFlow that screens read and update. The init block
 * collects the notifications table, stores the whole table in all, and rebuilds the shown list
 * with filterNotifications using the current filter, sort and search. setFilter and setSortOrder
 * rebuild the list from all in the same way. markAsRead and deleteNotification only write to the
 * DAO, and their effect on the list arrives through the collected flow. Failures are put in the
 * state's error field.
 */
package app.notifications.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.NotificationDismisser
import com.galveren.app.core.database.entity.NotificationEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The notification inbox: every stored notification, filtered, searched and sorted as the state
 * says, kept up to date from the notifications table; marking read and deleting go to the same
 * table, whose next emission updates the list.
 */
class NotificationViewModel(
    private val dismisser: NotificationDismisser
) : ViewModel() {

    /**
     * Starts out loading with an empty list; isLoading turns false after the first emission or
     * after a collection failure.
     */
    internal val _uiState = MutableStateFlow(
        NotificationInboxUiState(
            isLoading = true,
            error = null,
            notifications = emptyList(),
            selectedFilter = NotificationFilter.ALL,
            searchQuery = "",
            sortBy = NotificationSortOrder.NEWEST_FIRST,
            isDeleting = false,
            deleteSuccess = false
        )
    )

    /** The whole table as last emitted; filter and sort changes start again from it. */
    internal var all: List<NotificationEntity> = emptyList()
        /**
         * Only the collector in init assigns it; other code in the module can read it but not
         * replace it.
         */
        private set

    init {
        // The collection runs in viewModelScope, so it lasts until the view model is cleared and
        // suspends there between table changes.
        viewModelScope.launch {
            try {
                dismisser.notificationDao.getAllNotifications().collect { notifications ->
                    all = notifications
                    // The update lambda reads filter, sort and search from the current state, so a
                    // filter chosen before the first emission is already applied to it.
                    _uiState.update {
                        it.copy(isLoading = false, notifications = filterNotifications(notifications, it.selectedFilter, it.sortBy, it.searchQuery))
                    }
                }
            } catch (e: Exception) {
                // Reaching here ends the collection, so later table changes no longer reach the
                // list; an exception without a message gets the fixed text.
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "Error loading notifications") }
            }
        }
    }

    fun setFilter(filter: NotificationFilter) {
        // Starts from the whole table rather than the shown list, so going from UNREAD back to ALL
        // shows the read items again.
        _uiState.update { it.copy(selectedFilter = filter, notifications = filterNotifications(all, filter, it.sortBy, it.searchQuery)) }
    }

    fun setSortOrder(sortOrder: NotificationSortOrder) {
        _uiState.update { it.copy(sortBy = sortOrder, notifications = filterNotifications(all, it.selectedFilter, sortOrder, it.searchQuery)) }
    }

    suspend fun markAsRead(id: Int) {
        try {
            // The state is not touched on success; the read flag reaches the list only when the
            // table emits again.
            dismisser.notificationDao.markAsRead(id, LocalDateTime.now())
        } catch (e: Exception) {
            _uiState.update { it.copy(error = e.message ?: "Error marking notification as read") }
        }
    }

    suspend fun deleteNotification(id: Int) {
        // deleteSuccess is reset before each attempt, so a screen that reacts to it sees a new
        // false-to-true change for every delete.
        _uiState.update { it.copy(isDeleting = true, deleteSuccess = false) }
        try {
            dismisser.notificationDao.deleteNotificationById(id)
            _uiState.update { it.copy(isDeleting = false, deleteSuccess = true) }
        } catch (e: Exception) {
            // On failure deleteSuccess stays false from the reset above.
            _uiState.update { it.copy(isDeleting = false, error = e.message ?: "Error deleting notification") }
        }
    }

    companion object {
        /**
         * The notifications that pass the filter and contain the search text (title or message,
         * ignoring case; a blank search keeps all), in the given order.
         */
        fun filterNotifications(
            notifications: List<Any>,
            filter: NotificationFilter,
            sortBy: NotificationSortOrder,
            searchQuery: String
        ): List<Any> {
            // The parameter is List<Any>, so elements that are not NotificationEntity are dropped
            // here.
            val shown = notifications.filterIsInstance<NotificationEntity>()
                .filter {
                    when (filter) {
                        NotificationFilter.ALL -> true
                        NotificationFilter.UNREAD -> !it.read
                        NotificationFilter.READ -> it.read
                    }
                }
                .filter {
                    // A blank query, whether empty or only spaces, keeps every item; otherwise
                    // "log" matches a title "Dream Log".
                    searchQuery.isBlank() || it.title.contains(searchQuery, ignoreCase = true) ||
                        it.message.contains(searchQuery, ignoreCase = true)
                }
            return when (sortBy) {
                NotificationSortOrder.NEWEST_FIRST -> shown.sortedByDescending { it.createdAt }
                NotificationSortOrder.OLDEST_FIRST -> shown.sortedBy { it.createdAt }
            }
        }
    }
}
