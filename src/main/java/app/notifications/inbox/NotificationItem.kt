/*
 * Draws one notification as a rounded surface whose look follows the read flag. Unread entries get
 * a stronger surfaceVariant tint (alpha 0.7 against 0.3) and a bold title, and they show a
 * mark-as-read button that read entries hide. Both buttons only call the callbacks; the entry
 * changes only when the caller's data does.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import com.galveren.app.core.database.entity.NotificationEntity
import java.time.format.DateTimeFormatter

/**
 * One inbox entry: title (bold while unread), message and time, with "mark as read" (only while
 * unread) and "delete".
 */
@Composable
fun NotificationItem(
    notification: NotificationEntity,
    onMarkAsRead: () -> Unit,
    onDelete: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = if (notification.read) 0.3f else 0.7f),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                notification.title,
                fontSize = 15.sp,
                fontWeight = if (notification.read) FontWeight.Normal else FontWeight.Bold,
            )
            Text(notification.message, fontSize = 13.sp)
            // createdAt must carry a time of day, because HH:mm needs hour and minute fields. A
            // date-only value would make format throw.
            Text(
                notification.createdAt.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")),
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (!notification.read) {
                    TextButton(onClick = onMarkAsRead) { Text(stringResource(R.string.notification_inbox_mark_read)) }
                }
                // Delete is always shown, whether the entry is read or unread.
                TextButton(onClick = onDelete) { Text(stringResource(R.string.notification_inbox_delete)) }
            }
        }
    }
}
