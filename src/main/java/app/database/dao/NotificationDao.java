package app.database.dao;

import com.galveren.app.core.database.entity.AppUsageEventEntity;
import com.galveren.app.core.database.entity.NotificationDismissalEntity;
import com.galveren.app.core.database.entity.NotificationEntity;
import com.galveren.app.core.database.entity.PatternEntity;

import java.time.LocalDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Notification, pattern, dismissal and usage event access in one interface; suspend-style methods
 * return Object and deliver results through the continuation, Flow methods emit on change.
 */
public interface NotificationDao {

    // ── Notifications ────────────────────────────────────────────────────────

    Object insertNotification(NotificationEntity notification, Continuation<? super Long> continuation);

    /**
     * The batch insert returns Unit, unlike the single insert, which returns a Long.
     */
    Object insertNotifications(List<NotificationEntity> notifications, Continuation<? super Unit> continuation);

    Flow<List<NotificationEntity>> getRecentNotifications(int limit);

    Flow<List<NotificationEntity>> getUnreadNotifications();

    Flow<List<NotificationEntity>> getAllNotifications();

    Object getAllNotificationsSync(Continuation<? super List<NotificationEntity>> continuation);

    Flow<List<NotificationEntity>> getNotificationsAfter(LocalDateTime after);

    Flow<Integer> getUnreadCount();

    /**
     * Ids here are int, while the dream and user DAOs use String ids.
     */
    Object markAsRead(int id, LocalDateTime readAt, Continuation<? super Unit> continuation);

    /**
     * Marks every id in the list as read with the same timestamp.
     */
    Object markMultipleAsRead(List<Integer> ids, LocalDateTime readAt, Continuation<? super Unit> continuation);

    Object markAllAsRead(Continuation<? super Unit> continuation);

    Object markAsDismissed(int id, LocalDateTime dismissedAt, Continuation<? super Unit> continuation);

    Object markAsActioned(int id, Continuation<? super Unit> continuation);

    /**
     * Dismissed and old notifications are deleted by separate calls, each using its own cutoff
     * time.
     */
    Object deleteDismissedNotifications(LocalDateTime before, Continuation<? super Unit> continuation);

    Object deleteOldNotifications(LocalDateTime before, Continuation<? super Unit> continuation);

    Object deleteNotification(NotificationEntity notification, Continuation<? super Unit> continuation);

    Object deleteNotificationById(int id, Continuation<? super Unit> continuation);

    Object updateNotification(NotificationEntity notification, Continuation<? super Unit> continuation);

    Object getNotificationById(int id, Continuation<? super NotificationEntity> continuation);

    Flow<List<NotificationEntity>> getNotificationsForPattern(String patternType, int limit);

    /**
     * Per-category counts come back as NotificationCategoryStats rows, limited to records since
     * the given time.
     */
    Object getNotificationCountByCategory(LocalDateTime since, Continuation<? super List<NotificationCategoryStats>> continuation);

    /**
     * The threshold is passed by the caller as minConfidence.
     */
    Flow<List<NotificationEntity>> getHighConfidenceNotifications(float minConfidence);

    Flow<List<NotificationEntity>> getNotificationsByCategory(String category, int limit);

    Flow<List<NotificationEntity>> getNotificationsByPatternLayer(int layer);

    // ── Patterns ─────────────────────────────────────────────────────────────

    Object insertPattern(PatternEntity pattern, Continuation<? super Long> continuation);

    /**
     * Finds a pattern matching both type and content since the cutoff, which lets a caller spot a
     * repeat before inserting a new pattern.
     */
    Object getRecentPattern(String patternType, String patternContent, LocalDateTime since, Continuation<? super PatternEntity> continuation);

    /**
     * Patterns stay in this result until markPatternAsNotified is called for their id.
     */
    Object getUnnotifiedPatterns(Continuation<? super List<PatternEntity>> continuation);

    Flow<List<PatternEntity>> getPatternsByType(String patternType);

    Flow<List<PatternEntity>> getPatternsByLayer(int layer);

    Object markPatternAsNotified(int id, Continuation<? super Unit> continuation);

    Object deleteOldPatterns(LocalDateTime before, Continuation<? super Unit> continuation);

    // ── Dismissals ────────────────────────────────────────────────────────────

    Object insertDismissal(NotificationDismissalEntity dismissal, Continuation<? super Unit> continuation);

    /**
     * Looks up a cooldown for the pattern type that is active at the passed time; the caller
     * supplies now, so tests can fix the clock.
     */
    Object getActiveCooldown(String patternType, LocalDateTime now, Continuation<? super NotificationDismissalEntity> continuation);

    /**
     * Sets a new cooldown end for every dismissal record of the pattern type.
     */
    Object updateCooldown(String patternType, LocalDateTime cooldownUntil, Continuation<? super Unit> continuation);

    Object getDismissal(int notificationId, Continuation<? super NotificationDismissalEntity> continuation);

    Object deleteOldDismissals(LocalDateTime before, Continuation<? super Unit> continuation);

    Object countDismissalsSince(LocalDateTime since, Continuation<? super Integer> continuation);

    /**
     * A count scoped to one pattern type since a cutoff, as opposed to countDismissalsSince across
     * all types.
     */
    Object countRecentDismissals(String patternType, LocalDateTime since, Continuation<? super Integer> continuation);

    // ── Analytics ─────────────────────────────────────────────────────────────

    Object getNotificationCountBetween(LocalDateTime start, LocalDateTime end, Continuation<? super Integer> continuation);

    /**
     * Counts notifications since the cutoff through the continuation.
     */
    Object getActiveNotificationCount(LocalDateTime since, Continuation<? super Integer> continuation);

    /**
     * Grouped figures come back as PatternStatistics rows.
     */
    Object getPatternStatistics(LocalDateTime since, Continuation<? super List<PatternStatistics>> continuation);

    Object countRecentPatterns(String patternType, LocalDateTime since, Continuation<? super Integer> continuation);

    // ── Cleanup ───────────────────────────────────────────────────────────────

    Object deleteOldEvents(LocalDateTime before, Continuation<? super Unit> continuation);

    /**
     * Deletes every notification, with no cutoff.
     */
    Object deleteAllNotifications(Continuation<? super Unit> continuation);

    // ── AppUsageEvents ────────────────────────────────────────────────────────

    Object insertAppUsageEvent(AppUsageEventEntity event, Continuation<? super Unit> continuation);

    Object getAppOpenCount(Continuation<? super Integer> continuation);

    Object getAllAppOpens(Continuation<? super List<AppUsageEventEntity>> continuation);

    /**
     * Returns at most limit events of the given type.
     */
    Object getEventsByType(String eventType, int limit, Continuation<? super List<AppUsageEventEntity>> continuation);

    Object getEventsSince(LocalDateTime since, Continuation<? super List<AppUsageEventEntity>> continuation);

    /**
     * Returns the oldest event, delivered through the continuation.
     */
    Object getOldestEvent(Continuation<? super AppUsageEventEntity> continuation);
}
