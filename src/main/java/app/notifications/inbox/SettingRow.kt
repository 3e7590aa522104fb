/*
 * Draws one settings line whose text column takes the free width and whose trailing control
 * reflects isChecked and reports taps through onToggle. The row holds no state of its own: a tap
 * only calls onToggle, and the control changes only when the caller builds a new SettingRow with a
 * different isChecked.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A row with a title and a subtitle, followed by a switch ([kind] 0) or a radio button (other
 * kinds) showing [isChecked] and calling [onToggle]. Only the radio button row emphasises the
 * title while checked.
 */
class SettingRow(
    private val isChecked: Boolean,
    private val onToggle: () -> Unit,
    private val title: String,
    private val subtitle: String,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Full width with SpaceBetween keeps the control at the trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the text column all the width the control leaves, so long titles wrap
            // instead of pushing the control out.
            Column(modifier = Modifier.weight(1f)) {
                // Bold needs both conditions: kind 0 checked stays Normal, while kind 2 checked is
                // Bold.
                Text(
                    title,
                    fontSize = 14.sp,
                    fontWeight = if (kind != 0 && isChecked) FontWeight.Bold else FontWeight.Normal,
                )
                Text(subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (kind == 0) {
                // The new Boolean from the switch is dropped, so onToggle alone decides the next
                // state.
                Switch(checked = isChecked, onCheckedChange = { onToggle() })
            } else {
                // Tapping an already selected radio button still calls onToggle.
                RadioButton(selected = isChecked, onClick = { onToggle() })
            }
        }
    }
}
