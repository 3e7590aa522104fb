/*
 * Performs one row action by launching the matching suspend call in the view model's scope. The
 * work therefore runs outside the composable's click handler and is tied to the view model's
 * lifetime.
 */
package app.notifications.inbox

import androidx.lifecycle.viewModelScope
import com.galveren.app.core.database.entity.NotificationEntity
import kotlinx.coroutines.launch

/** Action on a single notification: 0 marks it as read, otherwise deletes it. */
public class NotificationActionLambda(
  private val viewModel: NotificationViewModel,
  private val notification: NotificationEntity,
  private val which: Int,
) : () -> Unit {
  override fun invoke() {
    when (which) {
      0 -> {
        val id = notification.id
        viewModel.viewModelScope.launch { viewModel.markAsRead(id) }
      }
      else -> {
        val id = notification.id
        viewModel.viewModelScope.launch { viewModel.deleteNotification(id) }
      }
    }
  }
}
