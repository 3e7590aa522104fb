/*
 * Builds the inbox screen body and its parts from one class that branches on which and calls
 * itself for nested parts. The body branch (any which other than 0, 1 or 2) reads the UI state and
 * picks a loading, error, empty or list view. The empty and list views embed the header (which 2),
 * whose two cells are FilterToggleLambda instances that call back here with which 0 or 1 to draw
 * menu items. Menu clicks go to the view model's setFilter or setSortOrder, and each list row gets
 * NotificationActionLambda callbacks for marking read and deleting.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.core.database.entity.NotificationEntity

/**
 * Composable content of the notification inbox, selected by [which]:
 * 0 = filter menu items, 1 = sort menu items, 2 = filter/sort header row,
 * otherwise the scaffold body. In cases 0 and 1 [state] is the menu's expanded
 * flag, in the other cases it holds the [NotificationInboxUiState].
 */
internal class InboxScreenLambda(
    private val viewModel: NotificationViewModel,
    private val state: State<*>,
    private val which: Int,
) {
    /**
     * Needed for casting state to MutableState<Boolean> in the menu branches, which the compiler
     * cannot check because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (which) {
            0 -> {
                // One menu item per enum constant, in declaration order.
                for (filter in NotificationFilter.values()) {
                    DropdownMenuItem(
                        text = { Text(filter.displayName) },
                        onClick = {
                            viewModel.setFilter(filter)
                            (state as MutableState<Boolean>).value = false
                        },
                    )
                }
            }
            1 -> {
                for (sortOrder in NotificationSortOrder.values()) {
                    DropdownMenuItem(
                        text = { Text(sortOrder.displayName) },
                        onClick = {
                            viewModel.setSortOrder(sortOrder)
                            (state as MutableState<Boolean>).value = false
                        },
                    )
                }
            }
            // Here state is the UI state rather than a menu flag, and it is passed on to both
            // cells for their labels.
            2 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Equal weights split the row evenly, so each cell gets half of the width left
                    // after the 8 dp gap.
                    Surface(
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(8.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                    ) {
                        FilterToggleLambda(state, viewModel, 0)()
                    }
                    Surface(
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(8.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                    ) {
                        FilterToggleLambda(state, viewModel, 1)()
                    }
                }
            }
            else -> {
                // Throws if the caller passed anything other than PaddingValues.
                val paddingValues = scope as PaddingValues
                // The checks run in order: loading, then error, then empty list. So an error text
                // appears only once isLoading is false, and an empty list only when there is also
                // no error.
                if ((state.value as NotificationInboxUiState).isLoading) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(paddingValues),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else if ((state.value as NotificationInboxUiState).error != null) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(paddingValues),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "Error: " + (state.value as NotificationInboxUiState).error,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                } else if ((state.value as NotificationInboxUiState).notifications.isEmpty()) {
                    // The header stays on the empty screen, so the filter or sort can still be
                    // changed from a view that shows nothing.
                    Box(
                        modifier = Modifier.fillMaxSize().padding(paddingValues),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The header is pinned to the top start of the Box, while the message
                        // column below is centered in the same Box.
                        Column(modifier = Modifier.align(Alignment.TopStart).fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
                            InboxScreenLambda(viewModel, state, 2)(this)
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("No notifications", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            Text("Your inbox is empty", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(paddingValues)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The header is the first lazy item, so it scrolls away with the list.
                        item { InboxScreenLambda(viewModel, state, 2)(this) }
                        // notifications is typed List<Any>, and each element is cast to
                        // NotificationEntity, which throws for any other type.
                        items((state.value as NotificationInboxUiState).notifications) { notification ->
                            val entity = notification as NotificationEntity
                            NotificationItem(
                                notification = entity,
                                onMarkAsRead = NotificationActionLambda(viewModel, entity, 0),
                                onDelete = NotificationActionLambda(viewModel, entity, 1),
                            )
                        }
                    }
                }
            }
        }
    }
}
