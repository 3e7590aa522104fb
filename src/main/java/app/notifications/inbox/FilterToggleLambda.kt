/*
 * Renders one clickable header cell that shows the current filter or sort label and opens a
 * dropdown of choices under it. The expanded flag lives here: tapping the box sets it, and
 * dismissing the menu clears it. The flag is handed to InboxScreenLambda, which lists the menu
 * items and clears it after a pick. The label is read from uiState on each recomposition, so it
 * follows the view model's latest NotificationInboxUiState.
 */
package app.notifications.inbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of one header selector: 0 shows the selected filter, otherwise the sort order,
 * each with its dropdown menu.
 */
public class FilterToggleLambda(
    private val uiState: State<*>,
    private val viewModel: NotificationViewModel,
    private val which: Int,
) {
    @Composable
    public operator fun invoke() {
        // The flag survives recomposition but belongs to this cell alone, so the filter and sort
        // cells open independently.
        val expanded = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier.fillMaxSize().clickable { expanded.value = true }.padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // uiState must hold a NotificationInboxUiState, or the cast throws.
            val label = if (which == 0) {
                (uiState.value as NotificationInboxUiState).selectedFilter.displayName
            } else {
                (uiState.value as NotificationInboxUiState).sortBy.displayName
            }
            Text(label, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // which is passed through unchanged (0 filter items, 1 sort items) so the menu
                // matches the label, and expanded goes along so a clicked item can close the menu.
                InboxScreenLambda(viewModel, expanded, which)(this)
            }
        }
    }
}
