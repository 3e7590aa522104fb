/*
 * Declares database access for notifications, detected patterns, dismissal cooldowns and app usage
 * events, grouped into sections that share only the tables behind them. Streams that a screen
 * observes return Flow, while every write and one-shot read is a suspend function and must be
 * called from a coroutine. Most time-based methods take their cutoff or current time as a
 * LocalDateTime parameter, so retention windows and cooldown checks are decided by the caller.
 */
package app.database.dao

import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

/**
 * Notification, pattern, dismissal and usage event access in one interface; suspend-style methods
 * return Object and deliver results through the continuation, Flow methods emit on change.
 */
interface NotificationDao {

    // ── Notifications ────────────────────────────────────────────────────────

    suspend fun insertNotification(notification: NotificationEntity): Long

    /**
     * The batch insert returns Unit, unlike the single insert, which returns a Long.
     */
    suspend fun insertNotifications(notifications: List<NotificationEntity>)

    /**
     * The row cap is fixed when the call is made, so a different limit needs a new Flow.
     */
    fun getRecentNotifications(limit: Int): Flow<List<NotificationEntity>>

    fun getUnreadNotifications(): Flow<List<NotificationEntity>>

    fun getAllNotifications(): Flow<List<NotificationEntity>>

    /**
     * Snapshot counterpart of getAllNotifications: one suspend call returns a single list instead
     * of a stream.
     */
    suspend fun getAllNotificationsSync(): List<NotificationEntity>

    /**
     * The cutoff is bound at call time, so the window does not slide forward while the Flow is
     * collected; call again with a later time to move it.
     */
    fun getNotificationsAfter(after: LocalDateTime): Flow<List<NotificationEntity>>

    /**
     * The count comes as Flow<Int> rather than Int, so an unread badge can follow it without
     * polling.
     */
    fun getUnreadCount(): Flow<Int>

    /**
     * Ids here are int, while the dream and user DAOs use String ids.
     */
    suspend fun markAsRead(id: Int, readAt: LocalDateTime)

    /**
     * Marks every id in the list as read with the same timestamp.
     */
    suspend fun markMultipleAsRead(ids: List<Int>, readAt: LocalDateTime)

    /**
     * Unlike markAsRead and markMultipleAsRead, this takes no timestamp, so any read time it
     * stores is not supplied by the caller.
     */
    suspend fun markAllAsRead()

    /**
     * The dismissal time is supplied by the caller, in the same way as readAt in markAsRead.
     */
    suspend fun markAsDismissed(id: Int, dismissedAt: LocalDateTime)

    /**
     * Takes only an id and no time, the same shape as variant 3 of NotificationStatementAction,
     * which runs UPDATE notifications SET actioned = 1 for one id.
     */
    suspend fun markAsActioned(id: Int)

    /**
     * Dismissed and old notifications are deleted by separate calls, each using its own cutoff
     * time.
     */
    suspend fun deleteDismissedNotifications(before: LocalDateTime)

    suspend fun deleteOldNotifications(before: LocalDateTime)

    suspend fun deleteNotification(notification: NotificationEntity)

    /**
     * This deletes by id alone, so the entity does not need to be loaded first, unlike
     * deleteNotification.
     */
    suspend fun deleteNotificationById(id: Int)

    suspend fun updateNotification(notification: NotificationEntity)

    /**
     * The result is nullable, so the caller must handle an id that has no row.
     */
    suspend fun getNotificationById(id: Int): NotificationEntity?

    fun getNotificationsForPattern(patternType: String, limit: Int): Flow<List<NotificationEntity>>

    /**
     * Per-category counts come back as NotificationCategoryStats rows, limited to records since
     * the given time.
     */
    suspend fun getNotificationCountByCategory(since: LocalDateTime): List<NotificationCategoryStats>

    /**
     * The threshold is passed by the caller as minConfidence.
     */
    fun getHighConfidenceNotifications(minConfidence: Float): Flow<List<NotificationEntity>>

    fun getNotificationsByCategory(category: String, limit: Int): Flow<List<NotificationEntity>>

    /**
     * The layer is an Int, like the one in getPatternsByLayer, so notifications and patterns can
     * be filtered on the same layer value.
     */
    fun getNotificationsByPatternLayer(layer: Int): Flow<List<NotificationEntity>>

    // ── Patterns ─────────────────────────────────────────────────────────────

    suspend fun insertPattern(pattern: PatternEntity): Long

    /**
     * Finds a pattern matching both type and content since the cutoff, which lets a caller spot a
     * repeat before inserting a new pattern.
     */
    suspend fun getRecentPattern(patternType: String, patternContent: String, since: LocalDateTime): PatternEntity?

    /**
     * Patterns stay in this result until markPatternAsNotified is called for their id.
     */
    suspend fun getUnnotifiedPatterns(): List<PatternEntity>

    fun getPatternsByType(patternType: String): Flow<List<PatternEntity>>

    fun getPatternsByLayer(layer: Int): Flow<List<PatternEntity>>

    /**
     * Variant 2 and 3 aside, NotificationStatementAction runs UPDATE patterns SET notified = 1
     * WHERE id = ? for a single row id, which is the same operation as this one.
     */
    suspend fun markPatternAsNotified(id: Int)

    /**
     * Pattern retention has its own cutoff, separate from the cutoffs for notifications,
     * dismissals and events.
     */
    suspend fun deleteOldPatterns(before: LocalDateTime)

    // ── Dismissals ────────────────────────────────────────────────────────────

    suspend fun insertDismissal(dismissal: NotificationDismissalEntity)

    /**
     * Looks up a cooldown for the pattern type that is active at the passed time; the caller
     * supplies now, so tests can fix the clock.
     */
    suspend fun getActiveCooldown(patternType: String, now: LocalDateTime): NotificationDismissalEntity?

    /**
     * Sets a new cooldown end for every dismissal record of the pattern type.
     */
    suspend fun updateCooldown(patternType: String, cooldownUntil: LocalDateTime)

    /**
     * This is keyed by notification id, not by pattern type, and returns null when that
     * notification has no dismissal.
     */
    suspend fun getDismissal(notificationId: Int): NotificationDismissalEntity?

    suspend fun deleteOldDismissals(before: LocalDateTime)

    suspend fun countDismissalsSince(since: LocalDateTime): Int

    /**
     * A count scoped to one pattern type since a cutoff, as opposed to countDismissalsSince across
     * all types.
     */
    suspend fun countRecentDismissals(patternType: String, since: LocalDateTime): Int

    // ── Analytics ─────────────────────────────────────────────────────────────

    suspend fun getNotificationCountBetween(start: LocalDateTime, end: LocalDateTime): Int

    /**
     * Counts notifications since the cutoff through the continuation.
     */
    suspend fun getActiveNotificationCount(since: LocalDateTime): Int

    /**
     * Grouped figures come back as PatternStatistics rows.
     */
    suspend fun getPatternStatistics(since: LocalDateTime): List<PatternStatistics>

    /**
     * A per-type count since a cutoff, parallel to countRecentDismissals, so patterns seen and
     * dismissals can be counted over the same window.
     */
    suspend fun countRecentPatterns(patternType: String, since: LocalDateTime): Int

    // ── Cleanup ───────────────────────────────────────────────────────────────

    suspend fun deleteOldEvents(before: LocalDateTime)

    /**
     * Deletes every notification, with no cutoff.
     */
    suspend fun deleteAllNotifications()

    // ── AppUsageEvents ────────────────────────────────────────────────────────

    suspend fun insertAppUsageEvent(event: AppUsageEventEntity)

    /**
     * There is no cutoff parameter; getAllAppOpens returns the app-open rows themselves instead of
     * a count.
     */
    suspend fun getAppOpenCount(): Int

    suspend fun getAllAppOpens(): List<AppUsageEventEntity>

    /**
     * Returns at most limit events of the given type.
     */
    suspend fun getEventsByType(eventType: String, limit: Int): List<AppUsageEventEntity>

    /**
     * There is no row cap, unlike getEventsByType, so the since time is the only bound on the
     * result size.
     */
    suspend fun getEventsSince(since: LocalDateTime): List<AppUsageEventEntity>

    /**
     * Returns the oldest event, delivered through the continuation.
     */
    suspend fun getOldestEvent(): AppUsageEventEntity?
}
