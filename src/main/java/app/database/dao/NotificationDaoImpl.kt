/*
 * Serves notifications, dismissals, detected patterns and app-usage events from one RoomDatabase.
 * Each method hands a small statement object to Room's performSuspending or to createFlow, and
 * that object holds the SQL and the row mapping for its numeric selector. Writes pass isReadOnly
 * false and run inside a transaction. Suspend reads pass isReadOnly true and run outside one. Flow
 * queries name the single table they read, either notifications or patterns. Most statement
 * objects receive the DAO itself, which gives them the DateConverter and the adapters that init
 * sets before any method can be called.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.data.CoroutineUtils.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.batch.DreamBatchInsert
import app.database.converter.DateConverter
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.NotificationDismissalEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

class NotificationDaoImpl(__db: RoomDatabase) : NotificationDao {
  val __db: RoomDatabase

  /**
   * The four getters below all return this same DateConverter instance, so every date conversion
   * in the DAO goes through one object whichever name a statement object uses.
   */
  val __dateBackDateConverter: DateConverter = DateConverter()
  val __converters: DateConverter get() = __dateBackDateConverter
  val converters: DateConverter get() = __dateBackDateConverter
  val __converter: DateConverter get() = __dateBackDateConverter
  val convertersField: DateConverter get() = __dateBackDateConverter
  val __insertAdapterOfNotificationEntity: EntityInsertAdapter<Any>
  val __insertAdapterOfNotificationDismissalEntity:
      EntityInsertAdapter<Any>
  val __insertAdapterOfPatternEntity: EntityInsertAdapter<Any>
  val __insertAdapterOfAppUsageEventEntity: EntityInsertAdapter<Any>
  val __updateAdapterOfNotificationEntity:
      EntityDeleteOrUpdateAdapter<Any>
  val __updateAdapterOfNotificationEntity_1: EntityDeleteOrUpdateAdapter<Any>
  init {
    this.__db = __db
    // Kinds 0 to 3 of NotificationDaoInsertAdapter write notifications, dismissals, usage events
    // and patterns; kind 2 of the delete and update adapters is the notifications table.
    this.__insertAdapterOfNotificationEntity = NotificationDaoInsertAdapter(this, 0)
    this.__insertAdapterOfNotificationDismissalEntity = NotificationDaoInsertAdapter(this, 1)
    this.__insertAdapterOfPatternEntity = NotificationDaoInsertAdapter(this, 3)
    this.__insertAdapterOfAppUsageEventEntity = NotificationDaoInsertAdapter(this, 2)
    // The fully qualified name is needed because the simple name EntityDeleteOrUpdateAdapter
    // refers to the imported androidx.room type. This call builds the class of the same name from
    // this package instead.
    this.__updateAdapterOfNotificationEntity = app.database.dao.EntityDeleteOrUpdateAdapter(2)
    // Two update adapters are kept for the notifications table, each of a different class and both
    // built with kind 2.
    this.__updateAdapterOfNotificationEntity_1 = EntityUpdateAdapter(this, 2)
  }

  // The trailing number passed to each statement object selects which query it runs.
  public override suspend fun insertNotification(notification: NotificationEntity): Long =
      performSuspending(__db, false, true, NotificationWriteFunction(this, notification, 2)) as Long

  /**
   * NotificationWriteFunction picks its action from the last argument. Here 0 updates, 1 deletes,
   * and 2 inserts and returns a Long.
   */
  public override suspend fun updateNotification(notification: NotificationEntity) {
    performSuspending(__db, false, true, NotificationWriteFunction(this, notification, 0))
  }

  public override suspend fun deleteNotification(notification: NotificationEntity) {
    performSuspending(__db, false, true, NotificationWriteFunction(this, notification, 1))
  }

  /**
   * DreamBatchInsert takes its selector first. Selectors 8 to 11 write a list of notifications, a
   * pattern, a dismissal or a usage event, and 12 and 13 are used elsewhere for a pattern query
   * and a preflight insert.
   */
  public override suspend fun insertDismissal(dismissal: NotificationDismissalEntity) {
    performSuspending(__db, false, true,
        DreamBatchInsert(10, this, dismissal))
  }

  /**
   * performSuspending returns the block's result as a generic value, so the as Long cast throws if
   * the statement object returns anything else.
   */
  public override suspend fun insertPattern(pattern: PatternEntity): Long = performSuspending(__db, false, true,
      DreamBatchInsert(9, this, pattern)) as Long

  public override suspend fun insertAppUsageEvent(event: AppUsageEventEntity) {
    performSuspending(__db, false, true, DreamBatchInsert(11, this, event))
  }

  public override suspend fun insertNotifications(notifications: List<NotificationEntity>) {
    // The whole list goes through one performSuspending call with a transaction, so the rows are
    // written together rather than one transaction per notification.
    performSuspending(__db, false, true, DreamBatchInsert(8, this, notifications))
  }

  public override suspend fun markAsRead(id: Int, timestamp: LocalDateTime) {
    // NotificationUpdate handles both timestamped status changes: selector 1 marks the row read
    // and selector 0 marks it dismissed.
    performSuspending(__db, false, true, NotificationUpdate(this, timestamp, id, 1))
  }

  public override suspend fun markMultipleAsRead(ids: List<Int>, timestamp: LocalDateTime) {
    // The SQL is built on each call because the number of placeholders has to equal the number of
    // ids.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE notifications SET read = 1, readAt = ? WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one comma-separated ? per id. For ids [4, 7, 9] the statement
    // becomes "UPDATE notifications SET read = 1, readAt = ? WHERE id IN (?,?,?)". An empty list
    // leaves the text ending in "IN ()".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The timestamp placeholder comes first in the SQL. The statement object must therefore bind
    // the timestamp at position 1 and the ids from position 2 onward.
    performSuspending(__db, false, true, DispatchLambda(_sql,
        this, timestamp, ids, 6))
  }

  public override suspend fun markAllAsRead() {
    performSuspending(__db, false, true, DaoStatementAction(5))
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

  public override fun getUnreadNotifications(): Flow<List<NotificationEntity>> {
    // Flow queries go through createFlow with false and the name of the table their query reads,
    // instead of through performSuspending. Changing a query to read another table would mean
    // changing this array as well.
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQueryFunction(this, 0))
  }

  public override fun getUnreadCount(): Flow<Int> {
    return createFlow(__db, false,
        arrayOf("notifications"), DaoStatementAction(2))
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

  public override suspend fun getNotificationCountByCategory(since: LocalDateTime): List<NotificationCategoryStats> {
    // The List cast checks only that the result is a List. Element types are erased at runtime, so
    // a wrongly typed element would fail later, where it is used.
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 0)) as List<NotificationCategoryStats>
  }

  public override suspend fun getNotificationCountBetween(start: LocalDateTime, end: LocalDateTime):
      Int {
    // This is the only query here that takes a start and an end time, and both are passed to the
    // statement object in that order.
    return performSuspending(__db, true, false,
        MultiCaseFunction(this, start, end, 14)) as Int
  }

  public override suspend fun getNotificationById(id: Int): NotificationEntity? {
    return performSuspending(__db, true, false,
        NotificationQuery(id, this, 3)) as NotificationEntity?
  }

  public override fun getAllNotifications(): Flow<List<NotificationEntity>> {
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQueryFunction(this, 3))
  }

  public override suspend fun getAllNotificationsSync(): List<NotificationEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 5)) as List<NotificationEntity>
  }

  public override fun getPatternsByType(patternType: String): Flow<List<PatternEntity>> {
    // The same class that performs several inserts is used here as a Flow query. Its argument
    // order here is selector, pattern type, then DAO.
    return createFlow(__db, false,
        arrayOf("patterns"), DreamBatchInsert(12, patternType, this))
  }

  public override fun getPatternsByLayer(layer: Int): Flow<List<PatternEntity>> {
    return createFlow(__db, false,
        arrayOf("patterns"), NotificationQuery(layer, this, 4))
  }

  public override suspend fun getUnnotifiedPatterns(): List<PatternEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 2)) as List<PatternEntity>
  }

  public override suspend fun getRecentPattern(
    patternType: String,
    layer: String,
    since: LocalDateTime,
  ): PatternEntity? {
    // DispatchLambda serves two queries: selector 6 for the bulk read update and selector 7 for
    // this read. The layer arrives as a String here, while getPatternsByLayer takes an Int.
    return performSuspending(__db, true, false,
        DispatchLambda(patternType, layer, this, since, 7)) as PatternEntity?
  }

  public override suspend fun getPatternStatistics(since: LocalDateTime): List<PatternStatistics> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 9)) as List<PatternStatistics>
  }

  public override suspend fun countDismissalsSince(since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 5)) as Int
  }

  public override suspend fun countRecentDismissals(patternId: String, since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        DismissalQuery(patternId, this, since, 1)) as Int
  }

  public override suspend fun countRecentPatterns(patternType: String, since: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        DismissalQuery(patternType, this, since, 0)) as Int
  }

  public override suspend fun getActiveCooldown(patternId: String, now: LocalDateTime):
      NotificationDismissalEntity? {
    return performSuspending(__db, true, false,
        DismissalQuery(patternId, this, now, 3)) as NotificationDismissalEntity?
  }

  public override suspend fun updateCooldown(patternId: String, until: LocalDateTime) {
    // This call uses a DismissalQuery constructor with no selector, in the order DAO, time,
    // pattern id. It runs as a write, unlike the other DismissalQuery uses.
    performSuspending(__db, false, true, DismissalQuery(this,
        until, patternId))
  }

  public override suspend fun getAppOpenCount(): Int {
    return performSuspending(__db, true, false,
        DaoStatementAction(3)) as Int
  }

  public override suspend fun getOldestEvent(): AppUsageEventEntity? {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 4)) as AppUsageEventEntity?
  }

  public override suspend fun getAllAppOpens(): List<AppUsageEventEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction(this, 1)) as List<AppUsageEventEntity>
  }

  public override suspend fun getEventsSince(since: LocalDateTime): List<AppUsageEventEntity> {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, since, 2)) as List<AppUsageEventEntity>
  }

  public override suspend fun getEventsByType(type: String, limit: Int):
      List<AppUsageEventEntity> {
    return performSuspending(__db, true, false,
        EntityQuery(type, limit, this, 2)) as List<AppUsageEventEntity>
  }

  public override suspend fun getActiveNotificationCount(now: LocalDateTime): Int {
    return performSuspending(__db, true, false,
        NotificationQueryFunction2(this, now, 7)) as Int
  }

  public override suspend fun deleteNotificationById(id: Int) {
    // Each delete runs as a write inside a transaction. The age-based deletes below differ only in
    // the NotificationQueryFunction2 selector: 6, 3, 4, 1 and 8.
    performSuspending(__db, false, true, NotificationStatementAction(id, 2))
  }

  public override suspend fun deleteAllNotifications() {
    performSuspending(__db, false, true, DaoStatementAction(4))
  }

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
    // The threshold is passed as a Float, and the notifications table is the only one named for
    // change tracking.
    return createFlow(__db, false,
        arrayOf("notifications"), LucidityScoreOperation(threshold, this, 1))
  }

  public override suspend fun getDismissal(id: Int): NotificationDismissalEntity? {
    return performSuspending(__db, true, false,
        NotificationQuery(id, this, 1)) as NotificationDismissalEntity?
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
    // Selector 10 of NotificationQueryFunction2 is the only Flow use of that class. Its other
    // selectors run as suspend reads or deletes.
    return createFlow(__db, false,
        arrayOf("notifications"), NotificationQueryFunction2(this, afterDate, 10))
  }
}
