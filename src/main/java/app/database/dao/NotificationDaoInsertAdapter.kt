/*
 * Supplies Room's insert adapter for four entity types, chosen by kind: 0 for notifications, 1 for
 * dismissals, 2 for usage events, and any other value for patterns. Room takes the INSERT OR
 * REPLACE text from createQuery, then calls bind once per entity to fill the numbered parameters.
 * The column list in each statement and the parameter numbers in the matching bind branch have to
 * stay in the same order. Times are written as text produced by the dao's converters, and flags
 * are written as 1 or 0.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity

/**
 * Insert-or-replace adapters for notifications, dismissals, usage events and patterns, chosen by kind.
 */
class NotificationDaoInsertAdapter(
    val dao: NotificationDaoImpl,
    val kind: Int
) : EntityInsertAdapter<Any>() {
    /**
     * A kind outside 0 to 2 falls to the patterns statement, just as bind falls to the
     * PatternEntity branch, so the two stay paired.
     */
    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0, leaving the key for the database to
        // fill. A nonzero id such as 7 is kept, and OR REPLACE then replaces any existing row it
        // conflicts with.
        0 -> "INSERT OR REPLACE INTO `notifications` (`id`,`category`,`title`,`message`,`priority`,`templateId`,`patternType`,`patternConfidence`,`patternLayer`,`patternDetailsJson`,`read`,`dismissed`,`actioned`,`deepLink`,`createdAt`,`sentAt`,`dismissedAt`,`readAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `notification_dismissals` (`id`,`notificationId`,`patternType`,`dismissalReason`,`dismissalCount`,`cooldownUntil`,`dismissedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `app_usage_events` (`id`,`eventType`,`timestamp`) VALUES (nullif(?, 0),?,?)"
        else -> "INSERT OR REPLACE INTO `patterns` (`id`,`patternType`,`content`,`frequency`,`confidence`,`layer`,`detailsJson`,`notified`,`userDismissed`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    }

    /**
     * The entity is cast to the type for this kind, so passing a different entity type throws
     * ClassCastException before anything is bound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val e = entity as NotificationEntity
                statement.bindLong(1, e.id.toLong())
                statement.bindText(2, e.category)
                statement.bindText(3, e.title)
                statement.bindText(4, e.message)
                statement.bindText(5, e.priority)
                statement.bindText(6, e.templateId)
                val _tmp = e.patternType
                // Each nullable field is bound as SQL NULL when absent; the non-null text fields
                // above are bound directly.
                if (_tmp == null) statement.bindNull(7) else statement.bindText(7, _tmp)
                val _tmp_1 = e.patternConfidence
                // The Float confidence is widened to Double, the only real-number binder, and
                // EntityQuery narrows it back to Float on read.
                if (_tmp_1 == null) statement.bindNull(8) else statement.bindDouble(8, _tmp_1.toDouble())
                val _tmp_2 = e.patternLayer
                if (_tmp_2 == null) statement.bindNull(9) else statement.bindLong(9, _tmp_2.toLong())
                val _tmp_3 = e.patternDetailsJson
                if (_tmp_3 == null) statement.bindNull(10) else statement.bindText(10, _tmp_3)
                // Flags are stored as 1 or 0, matching the nonzero-is-true read in EntityQuery.
                statement.bindLong(11, if (e.read) 1L else 0L)
                statement.bindLong(12, if (e.dismissed) 1L else 0L)
                statement.bindLong(13, if (e.actioned) 1L else 0L)
                val _tmp_4 = e.deepLink
                if (_tmp_4 == null) statement.bindNull(14) else statement.bindText(14, _tmp_4)
                // Each time is converted to text before binding, and a null conversion result is
                // stored as NULL.
                val _tmp_5 = dao.__converters.fromLocalDateTime(e.createdAt)
                if (_tmp_5 == null) statement.bindNull(15) else statement.bindText(15, _tmp_5)
                val _tmp_6 = dao.__converters.fromLocalDateTime(e.sentAt)
                if (_tmp_6 == null) statement.bindNull(16) else statement.bindText(16, _tmp_6)
                val _tmp_7 = dao.__converters.fromLocalDateTime(e.dismissedAt)
                if (_tmp_7 == null) statement.bindNull(17) else statement.bindText(17, _tmp_7)
                val _tmp_8 = dao.__converters.fromLocalDateTime(e.readAt)
                if (_tmp_8 == null) statement.bindNull(18) else statement.bindText(18, _tmp_8)
            }
            1 -> {
                val e = entity as NotificationDismissalEntity
                // The id again passes through nullif, so 0 means a new dismissal row.
                statement.bindLong(1, e.id.toLong())
                statement.bindLong(2, e.notificationId.toLong())
                val _tmp = e.patternType
                if (_tmp == null) statement.bindNull(3) else statement.bindText(3, _tmp)
                val _tmp_1 = e.dismissalReason
                if (_tmp_1 == null) statement.bindNull(4) else statement.bindText(4, _tmp_1)
                // dismissalCount is written as given; the cooldown update in DismissalQuery later
                // adds to it.
                statement.bindLong(5, e.dismissalCount.toLong())
                val _tmp_2 = dao.__converters.fromLocalDateTime(e.cooldownUntil)
                if (_tmp_2 == null) statement.bindNull(6) else statement.bindText(6, _tmp_2)
                val _tmp_3 = dao.__converters.fromLocalDateTime(e.dismissedAt)
                if (_tmp_3 == null) statement.bindNull(7) else statement.bindText(7, _tmp_3)
            }
            2 -> {
                // A usage event binds only its id, its type and its converted timestamp.
                val e = entity as AppUsageEventEntity
                statement.bindLong(1, e.id.toLong())
                statement.bindText(2, e.eventType)
                val _tmp = dao.__converters.fromLocalDateTime(e.timestamp)
                if (_tmp == null) statement.bindNull(3) else statement.bindText(3, _tmp)
            }
            else -> {
                // For patterns, only detailsJson may be NULL among the plain fields; confidence is
                // widened to Double and both flags are stored as 1 or 0.
                val e = entity as PatternEntity
                statement.bindLong(1, e.id.toLong())
                statement.bindText(2, e.patternType)
                statement.bindText(3, e.content)
                statement.bindLong(4, e.frequency.toLong())
                statement.bindDouble(5, e.confidence.toDouble())
                statement.bindLong(6, e.layer.toLong())
                val _tmp = e.detailsJson
                if (_tmp == null) statement.bindNull(7) else statement.bindText(7, _tmp)
                statement.bindLong(8, if (e.notified) 1L else 0L)
                statement.bindLong(9, if (e.userDismissed) 1L else 0L)
                val _tmp_1 = dao.__converters.fromLocalDateTime(e.createdAt)
                if (_tmp_1 == null) statement.bindNull(10) else statement.bindText(10, _tmp_1)
            }
        }
    }
}
