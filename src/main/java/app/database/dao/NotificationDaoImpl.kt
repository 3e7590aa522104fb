package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.batch.DreamBatchInsert
import app.database.converter.DateConverter
import app.dispatch2.MultiCaseFunction
import app.dream.data.DispatchLambda
import app.survey.NotificationStatementAction
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * Room-style DAO for notifications, dismissals, patterns and app usage events. Each method hands a
 * numbered statement object to performSuspending or createFlow; the number picks which query that
 * object runs, so it must match the intended statement.
 */
internal class NotificationDaoImpl(__db: RoomDatabase) : NotificationDao {
  val __db: RoomDatabase

  val __dateBackDateConverter: DateConverter = DateConverter()
  val __insertAdapterOfNotificationEntity: EntityInsertAdapter<NotificationEntity>
  val __insertAdapterOfNotificationDismissalEntity:
      EntityInsertAdapter<NotificationDismissalEntity>
  val __insertAdapterOfPatternEntity: EntityInsertAdapter<PatternEntity>
  val __insertAdapterOfAppUsageEventEntity: EntityInsertAdapter<AppUsageEventEntity>
  val __updateAdapterOfNotificationEntity:
      EntityDeleteOrUpdateAdapter<NotificationEntity>
  val __updateAdapterOfNotificationEntity_1: EntityDeleteOrUpdateAdapter<NotificationEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE: a row with an existing id is deleted and rewritten rather than failing.
    // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 gets a fresh rowid
    // instead of overwriting row 0.
    this.__insertAdapterOfNotificationEntity = object : EntityInsertAdapter<NotificationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notifications` (`id`,`patternId`,`title`,`body`,`question`,`priority`,`category`,`patternLayer`,`read`,`dismissed`,`actioned`,`createdAt`,`readAt`,`dismissedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        // Binds the raw id; for a new entity this is 0, which the nullif in the query maps to
        // NULL.
        statement.bindLong(1, entity.id.toLong())
        val _tmpPatternId: String? = entity.patternId
        if (_tmpPatternId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPatternId)
        }
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.body)
        val _tmpQuestion: String? = entity.question
        if (_tmpQuestion == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpQuestion)
        }
        statement.bindLong(6, entity.priority.toLong())
        statement.bindText(7, entity.category)
        statement.bindLong(8, entity.patternLayer.toLong())
        // Booleans are stored as integers, 1 for true and 0 for false, so read, dismissed and
        // actioned compare against 1 in SQL.
        val _tmp: Int = if (entity.read) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.dismissed) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.actioned) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // Dates go through DateConverter as text; a null result from the converter is stored as
        // SQL NULL, so it must be null-safe for readAt and dismissedAt.
        val _tmp_3: String? = __dateBackDateConverter.dateToString(entity.createdAt)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        val _tmp_4: String? = __dateBackDateConverter.dateToString(entity.readAt)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_4)
        }
        val _tmp_5: String? = __dateBackDateConverter.dateToString(entity.dismissedAt)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_5)
        }
      }
    }
    // Same replace-on-conflict and nullif(?, 0) id handling as the notification insert.
    this.__insertAdapterOfNotificationDismissalEntity = object :
        EntityInsertAdapter<NotificationDismissalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notification_dismissals` (`id`,`patternId`,`notificationType`,`dismissedAt`,`coolingUntil`,`reason`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationDismissalEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPatternId: String? = entity.patternId
        if (_tmpPatternId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPatternId)
        }
        val _tmpNotificationType: String? = entity.notificationType
        if (_tmpNotificationType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNotificationType)
        }
        // dismissedAt and coolingUntil are stored as converter text, so cooldown comparisons in
        // SQL are string comparisons and rely on the converter's format sorting the same way as
        // the dates.
        val _tmp: String? = __dateBackDateConverter.dateToString(entity.dismissedAt)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmp_1: String? = __dateBackDateConverter.dateToString(entity.coolingUntil)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmpReason: String? = entity.reason
        if (_tmpReason == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReason)
        }
      }
    }
    // Patterns use the same id rule: 0 means assign a new id, any other value replaces that row.
    this.__insertAdapterOfPatternEntity = object : EntityInsertAdapter<PatternEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `patterns` (`id`,`patternType`,`layer`,`confidence`,`userConfirmed`,`userModified`,`userNarrative`,`questionCount`,`lastNotified`,`notificationEligible`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PatternEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.patternType)
        statement.bindText(3, entity.layer)
        // confidence is widened from Float to Double for binding; reading it back narrows it
        // again.
        statement.bindDouble(4, entity.confidence.toDouble())
        val _tmp: Int = if (entity.userConfirmed) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.userModified) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmpUserNarrative: String? = entity.userNarrative
        if (_tmpUserNarrative == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserNarrative)
        }
        statement.bindLong(8, entity.questionCount.toLong())
        val _tmp_2: String? = __dateBackDateConverter.dateToString(entity.lastNotified)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_2)
        }
        val _tmp_3: Int = if (entity.notificationEligible) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: String? = __dateBackDateConverter.dateToString(entity.createdAt)
        if (_tmp_4 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_4)
        }
        val _tmp_5: String? = __dateBackDateConverter.dateToString(entity.updatedAt)
        if (_tmp_5 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_5)
        }
      }
    }
    // eventType and sessionDuration may be NULL; dayOfWeek must be non-null because it is bound
    // with bindText.
    this.__insertAdapterOfAppUsageEventEntity = object : EntityInsertAdapter<AppUsageEventEntity>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_usage_events` (`id`,`eventType`,`timestamp`,`dayOfWeek`,`sessionDuration`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppUsageEventEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpEventType: String? = entity.eventType
        if (_tmpEventType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEventType)
        }
        val _tmp: String? = __dateBackDateConverter.dateToString(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindText(4, entity.dayOfWeek)
        val _tmpSessionDuration: Long? = entity.sessionDuration
        if (_tmpSessionDuration == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSessionDuration)
        }
      }
    }
    // Despite the field name this adapter deletes: it removes the notifications row whose id
    // matches the entity, and a missing id changes nothing.
    this.__updateAdapterOfNotificationEntity = object :
        EntityDeleteOrUpdateAdapter<NotificationEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `notifications` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // UPDATE OR ABORT: a constraint violation aborts the statement instead of replacing another
    // row.
    this.__updateAdapterOfNotificationEntity_1 = object :
        EntityDeleteOrUpdateAdapter<NotificationEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `notifications` SET `id` = ?,`patternId` = ?,`title` = ?,`body` = ?,`question` = ?,`priority` = ?,`category` = ?,`patternLayer` = ?,`read` = ?,`dismissed` = ?,`actioned` = ?,`createdAt` = ?,`readAt` = ?,`dismissedAt` = ? WHERE `id` = ?"

      // Parameters 1 to 14 set every column, including id, in insert order; parameter 15 is the
      // WHERE key.
      protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPatternId: String? = entity.patternId
        if (_tmpPatternId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPatternId)
        }
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.body)
        val _tmpQuestion: String? = entity.question
        if (_tmpQuestion == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpQuestion)
        }
        statement.bindLong(6, entity.priority.toLong())
        statement.bindText(7, entity.category)
        statement.bindLong(8, entity.patternLayer.toLong())
        val _tmp: Int = if (entity.read) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.dismissed) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.actioned) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmp_3: String? = __dateBackDateConverter.dateToString(entity.createdAt)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        val _tmp_4: String? = __dateBackDateConverter.dateToString(entity.readAt)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_4)
        }
        val _tmp_5: String? = __dateBackDateConverter.dateToString(entity.dismissedAt)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_5)
        }
        // The WHERE key is the entity's current id, so the update rewrites the row in place and
        // reaches no row when the id is not stored.
        statement.bindLong(15, entity.id.toLong())
      }
    }
  }

  // The trailing number passed to each statement object selects which query it runs.
  public override suspend fun insertNotification(notification: NotificationEntity): Long =
      performSuspending(__db, false, true, NotificationWriteFunction(this, notification, 2))

  /**
   * Mode 0 runs the full-row update, so every column is overwritten, not only changed ones.
   */
  public override suspend fun updateNotification(notification: NotificationEntity) {
    performSuspending(__db, false, true, NotificationWriteFunction(this, notification, 0))
  }

  /**
   * Mode 1 runs the delete-by-id adapter; only the entity's id matters.
   */
  public override suspend fun deleteNotification(notification: NotificationEntity) {
    performSuspending(__db, false, true, NotificationWriteFunction(this, notification, 1))
  }

  public override suspend fun insertDismissal(dismissal: NotificationDismissalEntity) {
    performSuspending(__db, false, true,
        DreamBatchInsert(10, this, dismissal))
  }

  public override suspend fun insertPattern(pattern: PatternEntity): Long = performSuspending(__db, false, true,
      DreamBatchInsert(9, this, pattern))

  public override suspend fun insertAppUsageEvent(event: AppUsageEventEntity) {
    performSuspending(__db, false, true, DreamBatchInsert(11, this, event))
  }

  /**
   * The whole list is written inside one performSuspending write call.
   */
  public override suspend fun insertNotifications(notifications: List<NotificationEntity>) {
    performSuspending(__db, false, true, DreamBatchInsert(8, this, notifications))
  }

  public override suspend fun markAsRead(id: Int, timestamp: LocalDateTime) {
    performSuspending(__db, false, true, NotificationUpdate(this, timestamp, id, 1))
  }

  /**
   * The IN list gets one placeholder per id; for ids [3, 7] the SQL ends in "IN (?,?)". An empty
   * list yields "IN ()".
   */
  public override suspend fun markMultipleAsRead(ids: List<Int>, timestamp: LocalDateTime) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // readAt takes the first placeholder, so timestamp is bound before the ids, which start at
    // index 2.
    _stringBuilder.append("UPDATE notifications SET read = 1, readAt = ? WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true, DispatchLambda(_sql,
        this, timestamp, ids, 6))
  }

  public override suspend fun markAllAsRead() {
    performSuspending(__db, false, true, RoomStatementAction(5))
  }

  public override suspend fun markAsDismissed(id: Int, timestamp: LocalDateTime) {
    performSuspending(__db, false, true, NotificationUpdate(this, timestamp, id, 0))
  }

  public override suspend fun markAsActioned(id: Int) {
    performSuspending(__db, false, true, NotificationStatementAction(id, 3))
  }

  public override suspend fun markPatternAsNotified(id: Int) {
    performSuspending(__db, false, true, NotificationStatementAction(id, 4))
  }

  /**
   * The flow watches the notifications table and re-runs its query after any write to it, not just
   * to matching rows.
   */
  public override fun getUnreadNotifications(): Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQueryFunction(this, 0))
  }

  public override fun getUnreadCount(): Flow<Int> {
    return createFlow(__db, false,
        arrayOf("notifications"), RoomStatementAction(2))
  }

  public override fun getRecentNotifications(limit: Int): Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQuery(limit, this, 2))
  }

  public override fun getNotificationsByCategory(category: String, limit: Int):
      Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), EntityQuery(category, limit, this, 0))
  }

  /**
   * Reads pass true, false to performSuspending and writes false, true; keep this pairing when
   * adding methods.
   */
  public override suspend fun getNotificationCountByCategory(since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 0))
  }

  public override suspend fun getNotificationCountBetween(start: LocalDateTime, end: LocalDateTime):
      Int {
    return performSuspending(__db, true, false,
        MultiCaseFunction(this, start, end, 14))
  }

  public override suspend fun getNotificationById(id: Int): NotificationEntity? {
    return performSuspending(__db, true, false,
        NotificationQuery(id, this, 3))
  }

  public override fun getAllNotifications(): Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQueryFunction(this, 3))
  }

  public override suspend fun getAllNotificationsSync(): List<NotificationEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 5))
  }

  public override fun getPatternsByType(patternType: String): Flow<List<PatternEntity>> {
    return createFlow(__db, false,
        arrayOf("patterns"), DreamBatchInsert(12, patternType, this))
  }

  public override fun getPatternsByLayer(layer: Int): Flow<List<PatternEntity>> {
    return createFlow(__db, false,
        arrayOf("patterns"), NotificationQuery(layer, this, 4))
  }

  public override suspend fun getUnnotifiedPatterns(): List<PatternEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 2))
  }

  public override suspend fun getRecentPattern(
    patternType: String,
    layer: String,
    since: LocalDateTime,
  ): PatternEntity? {
    return performSuspending(__db, true, false,
        DispatchLambda(patternType, layer, this, since, 7))
  }

  public override suspend fun getPatternStatistics(since: LocalDateTime): List<PatternStatistics> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 9))
  }

  public override suspend fun countDismissalsSince(since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 5))
  }

  public override suspend fun countRecentDismissals(patternId: String, since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        DismissalQuery(patternId, this, since, 1))
  }

  public override suspend fun countRecentPatterns(patternType: String, since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        DismissalQuery(patternType, this, since, 0))
  }

  public override suspend fun getActiveCooldown(patternId: String, now: LocalDateTime):
      LocalDateTime? {
    return performSuspending(__db, true, false,
        DismissalQuery(patternId, this, now, 3))
  }

  /**
   * Writes a cooldown end time for patternId; the statement object captures until and patternId.
   */
  public override suspend fun updateCooldown(patternId: String, until: LocalDateTime) {
    performSuspending(__db, false, true, DismissalQuery(this,
        until, patternId))
  }

  public override suspend fun getAppOpenCount(): Int {
    return performSuspending(__db, true, false,
        RoomStatementAction(3))
  }

  public override suspend fun getOldestEvent(): AppUsageEventEntity? {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 4))
  }

  public override suspend fun getAllAppOpens(): List<AppUsageEventEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 1))
  }

  public override suspend fun getEventsSince(since: LocalDateTime): List<AppUsageEventEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 2))
  }

  public override suspend fun getEventsByType(type: String, limit: Int):
      List<AppUsageEventEntity> {
    return performSuspending(__db, true, false,
        EntityQuery(type, limit, this, 2))
  }

  public override suspend fun getActiveNotificationCount(now: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, now, 7))
  }

  public override suspend fun deleteNotificationById(id: Int) {
    performSuspending(__db, false, true, NotificationStatementAction(id, 2))
  }

  public override suspend fun deleteAllNotifications() {
    performSuspending(__db, false, true, RoomStatementAction(4))
  }

  /**
   * Removes dismissed notifications dated before the cutoff; the other deleteOld methods prune
   * their own tables by the same kind of cutoff.
   */
  public override suspend fun deleteDismissedNotifications(before: LocalDateTime) {
    performSuspending(__db, false, true, NotificationQueryFunction2(this, before, 6))
  }

  public override suspend fun deleteOldEvents(before: LocalDateTime) {
    performSuspending(__db, false, true, NotificationQueryFunction2(this, before, 3))
  }

  public override suspend fun deleteOldPatterns(before: LocalDateTime) {
    performSuspending(__db, false, true, NotificationQueryFunction2(this, before, 4))
  }

  public override suspend fun deleteOldDismissals(before: LocalDateTime) {
    performSuspending(__db, false, true, NotificationQueryFunction2(this, before, 1))
  }

  public override suspend fun deleteOldNotifications(before: LocalDateTime) {
    performSuspending(__db, false, true, NotificationQueryFunction2(this, before, 8))
  }

  public override fun getHighConfidenceNotifications(threshold: Float):
      Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), Action(threshold, this, 1))
  }

  public override suspend fun getDismissal(id: Int): NotificationDismissalEntity? {
    return performSuspending(__db, true, false,
        NotificationQuery(id, this, 1))
  }

  public override fun getNotificationsByPatternLayer(layer: Int):
      Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQuery(layer, this, 0))
  }

  public override fun getNotificationsForPattern(patternType: String, limit: Int):
      Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), EntityQuery(patternType, limit, this, 1))
  }

  public override fun getNotificationsAfter(afterDate: LocalDateTime):
      Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQueryFunction2(this, afterDate, 10))
  }
}
