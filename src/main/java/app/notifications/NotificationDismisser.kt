package app.notifications

import app.database.dao.NotificationDao
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import java.time.LocalDateTime

/**
 * Handles notification dismissal.
 */
class NotificationDismisser(
    internal val notificationDao: NotificationDao
) {
    /**
     * Records a dismissal for the given notification pattern and marks it as dismissed.
     */
    suspend fun dismiss(pattern: Int) {
        // Timestamp taken once at the start and stored on the dismissal record.
        val now = LocalDateTime.now()

        // Record the dismissal
        notificationDao.insertDismissal(
            NotificationDismissalEntity(
                // pattern is the notification's id; the row keeps that notification's pattern type.
                notificationId = pattern,
                patternType = notificationDao.getNotificationById(pattern)?.patternType,
                dismissalReason = null,
                dismissalCount = 1,
                cooldownUntil = null,
                dismissedAt = now
            )
        )

        // Then mark the pattern as dismissed
        notificationDao.markAsDismissed(pattern, LocalDateTime.now())
    }
}
