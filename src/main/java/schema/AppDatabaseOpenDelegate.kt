/*
 * Holds two parallel descriptions of one nine-table SQLite schema. One is a list of CREATE
 * statements that build the tables. The other is a column-by-column set of expectations that
 * checks the live tables against what readTableInfo reports, stopping at the first table that
 * differs. The other overrides drop the tables, hand the connection to the database's invalidation
 * tracker, or run trigger setup. Only the invalidation hook touches the held database; every other
 * override acts only on the connection it is given. Because builder and checker are written
 * separately, a change to any column's name, type, nullability, key or index has to be made in
 * both places, or the check reports a mismatch for that table.
 */
package schema

import androidx.room.P_2
import com.galveren.app.core.database.GalverenDatabase_Impl
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.room.util.TableInfo
import tableinfo.readTableInfo
import tables.AnalysisDao
import tables.DreamDao
import tables.QueryFactory
import triggers.TriggerSetup
import util.ResultKt
import androidx.sqlite.execSQL
import validation.ValidationResult

/**
 * The database is kept only for the invalidation-tracker hook; no other override reads it. The
 * first string passed to the superclass is the same text that the table-creation method writes
 * into room_master_table, so changing one without the other leaves the two disagreeing. The number
 * and the second string are passed through unchanged and are not read anywhere else in this class.
 */
class AppDatabaseOpenDelegate(
  val database: GalverenDatabase_Impl,
) : P_2(
  "3e3fb47045684db9a61182278dd9be37",
  17,
  "d20eeebe5ae3f39e7c13f89ae66ca37f",
) {
  // Creates every table and index, then records the identity hash in room_master_table.
  public override fun a(connection: SqliteConnection) {
    // Every CREATE here uses IF NOT EXISTS, so running the method on a connection that already has
    // some of these tables skips those tables instead of failing. An existing table with a
    // different shape is therefore left untouched. In dreams, mood, qualityScore and
    // enrichmentJson are the only columns without NOT NULL, which is exactly the set given false
    // in the dreams expectations further down.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `dreams` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `date` TEXT NOT NULL, `mood` TEXT, `tags` TEXT NOT NULL, `isLucid` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `intensity` INTEGER NOT NULL, `clarity` INTEGER NOT NULL, `emotions` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `analysisCount` INTEGER NOT NULL, `analysisVersion` TEXT NOT NULL, `taxonomyVersion` TEXT NOT NULL, `modelProvider` TEXT NOT NULL, `modelName` TEXT NOT NULL, `qualityScore` INTEGER, `enrichmentJson` TEXT, `enrichmentStatus` TEXT NOT NULL, `lucidityScore` REAL NOT NULL, PRIMARY KEY(`id`))")
    // Both dreams index names and their single columns are repeated as index entries in the check
    // method. Renaming an index or changing its column here means that entry must change too, or
    // the dreams comparison no longer matches.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dreams_userId` ON `dreams` (`userId`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_dreams_date` ON `dreams` (`date`)")
    // analyses is keyed by a text id and stores dreamId as plain text with no REFERENCES clause,
    // so the schema itself does not enforce the link to dreams. Its NOT NULL columns are id,
    // dreamId, type, interpretation, symbols, themes, emotions, recommendations, createdAt,
    // isSynced, lang and ptsdFlag; every other column accepts NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `analyses` (`id` TEXT NOT NULL, `dreamId` TEXT NOT NULL, `type` TEXT NOT NULL, `interpretation` TEXT NOT NULL, `symbols` TEXT NOT NULL, `themes` TEXT NOT NULL, `emotions` TEXT NOT NULL, `recommendations` TEXT NOT NULL, `insights` TEXT, `coreInsight` TEXT, `createdAt` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `structuralType` TEXT, `agencyScore` INTEGER, `dreamEgoRole` TEXT, `dramaticExposition` TEXT, `dramaticDevelopment` TEXT, `dramaticCrisis` TEXT, `dramaticResolution` TEXT, `coreEmotions` TEXT, `hypotheses` TEXT, `compensationNote` TEXT, `integrationQuestions` TEXT, `creativeIntegration` TEXT, `atmospherePrimary` TEXT, `atmospherePrimaryIntensity` INTEGER, `atmosphereSecondary` TEXT, `atmosphereSecondaryIntensity` INTEGER, `lang` TEXT NOT NULL, `visionImageBase64` TEXT, `visionVariant` TEXT, `visionPrompt` TEXT, `visionSceneHistory` TEXT, `visionEmotionHistory` TEXT, `visionSymbolHistory` TEXT, `visionSelectedIndex` TEXT, `visionLastRefinement` TEXT, `visionLastRefinementAppliedAt` TEXT, `visionMetadataV6` TEXT, `aetherTagsJson` TEXT, `emotionalEchoJson` TEXT, `symbolAlternatives` TEXT, `evidencedHypotheses` TEXT, `methodologicalConfidence` TEXT, `linguisticMarkersJson` TEXT, `nullHypothesesJson` TEXT, `ptsdFlag` INTEGER NOT NULL, `ptsdNote` TEXT, PRIMARY KEY(`id`))")
    // dreamId is the only indexed column of analyses, and it has a matching index entry in the
    // check method.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_analyses_dreamId` ON `analyses` (`dreamId`)")
    // users has no index beyond its text primary key. All seven of its columns are NOT NULL, which
    // matches the all-true flags in its expectations.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `subscriptionStatus` TEXT NOT NULL, `preferences` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // sync_jobs keeps its three timestamps, the ones whose names end in EpochMs, as INTEGER
    // columns. This differs from the TEXT timestamps of dreams and users. lastError is its only
    // nullable column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_jobs` (`id` TEXT NOT NULL, `entityType` TEXT NOT NULL, `entityId` TEXT NOT NULL, `operation` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `maxRetries` INTEGER NOT NULL, `nextRetryAtEpochMs` INTEGER NOT NULL, `lastError` TEXT, `createdAtEpochMs` INTEGER NOT NULL, `updatedAtEpochMs` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // preflight_results uses dreamId itself as the primary key, so it holds at most one row per
    // dream id. A second plain insert for the same dreamId conflicts on that key. Its createdAt is
    // INTEGER, not TEXT as in dreams, analyses and users.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `preflight_results` (`dreamId` TEXT NOT NULL, `linguisticMarkersJson` TEXT, `nullHypothesesJson` TEXT, `ptsdFlag` INTEGER NOT NULL, `ptsdNote` TEXT, `wakeAffectQuestion` TEXT, `associationQuestionsJson` TEXT, `associationAnswersJson` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`dreamId`))")
    // notifications and the three tables after it use INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
    // assigns their ids and does not reuse the id of a deleted row. In the check method these ids
    // appear only as INTEGER entries with true and 1, with no separate marker for AUTOINCREMENT.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `priority` TEXT NOT NULL, `templateId` TEXT NOT NULL, `patternType` TEXT, `patternConfidence` REAL, `patternLayer` INTEGER, `patternDetailsJson` TEXT, `read` INTEGER NOT NULL, `dismissed` INTEGER NOT NULL, `actioned` INTEGER NOT NULL, `deepLink` TEXT, `createdAt` TEXT NOT NULL, `sentAt` TEXT, `dismissedAt` TEXT, `readAt` TEXT)")
    // notificationId is a plain INTEGER with no REFERENCES clause, so a dismissal row is not tied
    // by the schema to an existing notification. cooldownUntil and dismissedAt are stored as TEXT.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_dismissals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationId` INTEGER NOT NULL, `patternType` TEXT, `dismissalReason` TEXT, `dismissalCount` INTEGER NOT NULL, `cooldownUntil` TEXT, `dismissedAt` TEXT NOT NULL)")
    // app_usage_events is the smallest table: an autoincrement id plus two NOT NULL text columns,
    // with timestamp kept as TEXT.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventType` TEXT NOT NULL, `timestamp` TEXT NOT NULL)")
    // patterns requires confidence as a non-null REAL and layer as a non-null INTEGER, while
    // notifications stores the matching patternConfidence and patternLayer as nullable.
    // detailsJson is the only nullable column in patterns.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `patterns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `patternType` TEXT NOT NULL, `content` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `confidence` REAL NOT NULL, `layer` INTEGER NOT NULL, `detailsJson` TEXT, `notified` INTEGER NOT NULL, `userDismissed` INTEGER NOT NULL, `createdAt` TEXT NOT NULL)")
    // room_master_table sits outside the nine schema tables. The drop method does not drop it, and
    // the check method does not compare it.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE with a fixed id keeps a single row. Running the method again overwrites
    // the stored hash instead of adding a second row or failing on the primary key.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e3fb47045684db9a61182278dd9be37')")
  }

  // Drops every table of the schema.
  public override fun b(connection: SqliteConnection) {
    // No table declares a foreign key, and every foreign-key set in the check method is empty, so
    // these nine drops can run in any order. IF EXISTS turns a drop of a missing table into a
    // no-op. SQLite removes a table's indexes along with the table, so the three indexes need no
    // drops of their own.
    connection.execSQL("DROP TABLE IF EXISTS `dreams`")
    connection.execSQL("DROP TABLE IF EXISTS `analyses`")
    connection.execSQL("DROP TABLE IF EXISTS `users`")
    connection.execSQL("DROP TABLE IF EXISTS `sync_jobs`")
    connection.execSQL("DROP TABLE IF EXISTS `preflight_results`")
    connection.execSQL("DROP TABLE IF EXISTS `notifications`")
    connection.execSQL("DROP TABLE IF EXISTS `notification_dismissals`")
    connection.execSQL("DROP TABLE IF EXISTS `app_usage_events`")
    connection.execSQL("DROP TABLE IF EXISTS `patterns`")
  }

  // Nothing to do here.
  public override fun c(connection: SqliteConnection) {
  }

  // Hooks the connection into the database's invalidation tracker.
  public override fun d(connection: SqliteConnection) {
    // This is the only place the held database is used. The connection passed in is handed on as
    // it is, so the tracker works with the same connection the other overrides receive.
    database.initInvalidationTracker(connection)
  }

  // Nothing to do here.
  public override fun e(connection: SqliteConnection) {
  }

  // Runs the trigger setup on the connection.
  public override fun f(connection: SqliteConnection) {
    // The connection is handed straight to TriggerSetup.createTriggers, and this class adds no
    // statements of its own here.
    TriggerSetup.createTriggers(connection)
  }

  // Compares each expected table definition with the one found in the database.
  public override fun g(connection: SqliteConnection): ValidationResult {
    // Tables are checked in a fixed order: dreams, analyses, users, sync_jobs, preflight_results,
    // notifications, notification_dismissals, app_usage_events, patterns. Each block builds a
    // column map, an empty foreign-key set and an index set into a DreamDao, reads the live table
    // with readTableInfo, and returns a failure at the first table whose description is not equal.
    // Later tables are then not read at all. For example, if users and patterns both differ, only
    // the users failure is reported.
    val _columnsDreams: MutableMap<String, QueryFactory> = mutableMapOf()
    // Each QueryFactory repeats the map key as its first argument, followed by the SQL type, then
    // true where the CREATE statement says NOT NULL and false otherwise. The fourth argument is 1
    // only on the column the CREATE statement names as PRIMARY KEY, here id, and 0 on every other
    // column. The trailing null and 1 are the same on every entry in this method.
    _columnsDreams.put("id", QueryFactory("id", "TEXT", true, 1, null, 1))
    _columnsDreams.put("userId", QueryFactory("userId", "TEXT", true, 0, null, 1))
    _columnsDreams.put("title", QueryFactory("title", "TEXT", true, 0, null, 1))
    _columnsDreams.put("content", QueryFactory("content", "TEXT", true, 0, null, 1))
    _columnsDreams.put("date", QueryFactory("date", "TEXT", true, 0, null, 1))
    // mood has no NOT NULL in the dreams CREATE statement, so its entry carries false. The two
    // have to agree for the dreams descriptions to compare equal.
    _columnsDreams.put("mood", QueryFactory("mood", "TEXT", false, 0, null, 1))
    _columnsDreams.put("tags", QueryFactory("tags", "TEXT", true, 0, null, 1))
    _columnsDreams.put("isLucid", QueryFactory("isLucid", "INTEGER", true, 0, null, 1))
    _columnsDreams.put("recurring", QueryFactory("recurring", "INTEGER", true, 0, null, 1))
    _columnsDreams.put("intensity", QueryFactory("intensity", "INTEGER", true, 0, null, 1))
    _columnsDreams.put("clarity", QueryFactory("clarity", "INTEGER", true, 0, null, 1))
    _columnsDreams.put("emotions", QueryFactory("emotions", "TEXT", true, 0, null, 1))
    _columnsDreams.put("createdAt", QueryFactory("createdAt", "TEXT", true, 0, null, 1))
    _columnsDreams.put("updatedAt", QueryFactory("updatedAt", "TEXT", true, 0, null, 1))
    _columnsDreams.put("isSynced", QueryFactory("isSynced", "INTEGER", true, 0, null, 1))
    _columnsDreams.put("analysisCount", QueryFactory("analysisCount", "INTEGER", true, 0, null,
        1))
    _columnsDreams.put("analysisVersion", QueryFactory("analysisVersion", "TEXT", true, 0, null,
        1))
    _columnsDreams.put("taxonomyVersion", QueryFactory("taxonomyVersion", "TEXT", true, 0, null,
        1))
    _columnsDreams.put("modelProvider", QueryFactory("modelProvider", "TEXT", true, 0, null, 1))
    _columnsDreams.put("modelName", QueryFactory("modelName", "TEXT", true, 0, null, 1))
    // qualityScore is a nullable INTEGER and enrichmentJson a nullable TEXT; together with mood
    // they are the three false entries for dreams.
    _columnsDreams.put("qualityScore", QueryFactory("qualityScore", "INTEGER", false, 0, null, 1))
    _columnsDreams.put("enrichmentJson", QueryFactory("enrichmentJson", "TEXT", false, 0, null, 1))
    _columnsDreams.put("enrichmentStatus", QueryFactory("enrichmentStatus", "TEXT", true, 0, null,
        1))
    // lucidityScore is the only REAL column in dreams, and it is NOT NULL.
    _columnsDreams.put("lucidityScore", QueryFactory("lucidityScore", "REAL", true, 0, null, 1))
    // No table in this schema declares a foreign key, so this set and its counterparts for the
    // other eight tables stay empty.
    val _foreignKeysDreams: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesDreams: MutableSet<AnalysisDao> = mutableSetOf()
    // Each index entry takes the index name, its column wrapped by ResultKt.column, the string ASC
    // wrapped the same way, and false. The names and columns mirror the two dreams CREATE INDEX
    // statements, neither of which is UNIQUE.
    _indicesDreams.add(AnalysisDao("index_dreams_userId", ResultKt.column("userId"),
        ResultKt.column("ASC"), false))
    _indicesDreams.add(AnalysisDao("index_dreams_date", ResultKt.column("date"),
        ResultKt.column("ASC"), false))
    val _infoDreams: DreamDao = DreamDao("dreams", _columnsDreams, _foreignKeysDreams, _indicesDreams)
    // The found description is read from the same connection by table name. It is what the
    // expected DreamDao is compared against, and its text follows the Found line in the failure
    // message.
    val _existingDreams: DreamDao = readTableInfo(connection, "dreams")
    if (!_infoDreams.equals(_existingDreams)) {
      // The message starts with the table name and an entity class name in parentheses. It then
      // gives the expected description under an Expected line and the live one under a Found line.
      // trimMargin strips the indentation and leading bars from the literal lines.
      return ValidationResult(false,
          """
          |dreams(com.galveren.app.core.database.entity.DreamEntity).
          | Expected:
          |""".trimMargin() + _infoDreams + """
          |
          | Found:
          |""".trimMargin() + _existingDreams)
    }
    // The analyses expectations follow the same pattern as dreams. Because most analyses columns
    // are nullable, any column added to the analyses CREATE statement needs an entry here with
    // false, unless it is declared NOT NULL there.
    val _columnsAnalyses: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsAnalyses.put("id", QueryFactory("id", "TEXT", true, 1, null, 1))
    _columnsAnalyses.put("dreamId", QueryFactory("dreamId", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("type", QueryFactory("type", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("interpretation", QueryFactory("interpretation", "TEXT", true, 0, null,
        1))
    _columnsAnalyses.put("symbols", QueryFactory("symbols", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("themes", QueryFactory("themes", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("emotions", QueryFactory("emotions", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("recommendations", QueryFactory("recommendations", "TEXT", true, 0, null,
        1))
    _columnsAnalyses.put("insights", QueryFactory("insights", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("coreInsight", QueryFactory("coreInsight", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("createdAt", QueryFactory("createdAt", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("isSynced", QueryFactory("isSynced", "INTEGER", true, 0, null, 1))
    _columnsAnalyses.put("structuralType", QueryFactory("structuralType", "TEXT", false, 0, null,
        1))
    _columnsAnalyses.put("agencyScore", QueryFactory("agencyScore", "INTEGER", false, 0, null, 1))
    _columnsAnalyses.put("dreamEgoRole", QueryFactory("dreamEgoRole", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("dramaticExposition", QueryFactory("dramaticExposition", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("dramaticDevelopment", QueryFactory("dramaticDevelopment", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("dramaticCrisis", QueryFactory("dramaticCrisis", "TEXT", false, 0, null,
        1))
    _columnsAnalyses.put("dramaticResolution", QueryFactory("dramaticResolution", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("coreEmotions", QueryFactory("coreEmotions", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("hypotheses", QueryFactory("hypotheses", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("compensationNote", QueryFactory("compensationNote", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("integrationQuestions", QueryFactory("integrationQuestions", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("creativeIntegration", QueryFactory("creativeIntegration", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("atmospherePrimary", QueryFactory("atmospherePrimary", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("atmospherePrimaryIntensity",
        QueryFactory("atmospherePrimaryIntensity", "INTEGER", false, 0, null, 1))
    _columnsAnalyses.put("atmosphereSecondary", QueryFactory("atmosphereSecondary", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("atmosphereSecondaryIntensity",
        QueryFactory("atmosphereSecondaryIntensity", "INTEGER", false, 0, null, 1))
    // lang is one of the few NOT NULL columns in analyses, which is why its entry is true among
    // the surrounding false ones.
    _columnsAnalyses.put("lang", QueryFactory("lang", "TEXT", true, 0, null, 1))
    _columnsAnalyses.put("visionImageBase64", QueryFactory("visionImageBase64", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("visionVariant", QueryFactory("visionVariant", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("visionPrompt", QueryFactory("visionPrompt", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("visionSceneHistory", QueryFactory("visionSceneHistory", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("visionEmotionHistory", QueryFactory("visionEmotionHistory", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("visionSymbolHistory", QueryFactory("visionSymbolHistory", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("visionSelectedIndex", QueryFactory("visionSelectedIndex", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("visionLastRefinement", QueryFactory("visionLastRefinement", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("visionLastRefinementAppliedAt",
        QueryFactory("visionLastRefinementAppliedAt", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("visionMetadataV6", QueryFactory("visionMetadataV6", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("aetherTagsJson", QueryFactory("aetherTagsJson", "TEXT", false, 0, null,
        1))
    _columnsAnalyses.put("emotionalEchoJson", QueryFactory("emotionalEchoJson", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("symbolAlternatives", QueryFactory("symbolAlternatives", "TEXT", false, 0,
        null, 1))
    _columnsAnalyses.put("evidencedHypotheses", QueryFactory("evidencedHypotheses", "TEXT", false,
        0, null, 1))
    _columnsAnalyses.put("methodologicalConfidence",
        QueryFactory("methodologicalConfidence", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("linguisticMarkersJson",
        QueryFactory("linguisticMarkersJson", "TEXT", false, 0, null, 1))
    _columnsAnalyses.put("nullHypothesesJson",
        QueryFactory("nullHypothesesJson", "TEXT", false, 0, null, 1))
    // ptsdFlag is a NOT NULL INTEGER and ptsdNote a nullable TEXT, both here and in
    // preflight_results. Each table's entries are matched against its own CREATE statement, so the
    // two tables are kept in step separately.
    _columnsAnalyses.put("ptsdFlag", QueryFactory("ptsdFlag", "INTEGER", true, 0, null, 1))
    _columnsAnalyses.put("ptsdNote", QueryFactory("ptsdNote", "TEXT", false, 0, null, 1))
    // analyses also has no foreign-key entry, even though it stores a dreamId.
    val _foreignKeysAnalyses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesAnalyses: MutableSet<AnalysisDao> = mutableSetOf()
    // The one analyses index is on dreamId, matching the CREATE INDEX that follows the analyses
    // table.
    _indicesAnalyses.add(AnalysisDao("index_analyses_dreamId", ResultKt.column("dreamId"),
        ResultKt.column("ASC"), false))
    val _infoAnalyses: DreamDao = DreamDao("analyses", _columnsAnalyses, _foreignKeysAnalyses,
        _indicesAnalyses)
    // The live analyses description is compared only if every dreams check above it has already
    // passed.
    val _existingAnalyses: DreamDao = readTableInfo(connection, "analyses")
    if (!_infoAnalyses.equals(_existingAnalyses)) {
      return ValidationResult(false,
          """
          |analyses(com.galveren.app.core.database.entity.AnalysisEntity).
          | Expected:
          |""".trimMargin() + _infoAnalyses + """
          |
          | Found:
          |""".trimMargin() + _existingAnalyses)
    }
    // users, sync_jobs, preflight_results and the four integer-keyed tables have no CREATE INDEX
    // statements, so their index sets are passed empty.
    val _columnsUsers: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsUsers.put("id", QueryFactory("id", "TEXT", true, 1, null, 1))
    _columnsUsers.put("email", QueryFactory("email", "TEXT", true, 0, null, 1))
    _columnsUsers.put("name", QueryFactory("name", "TEXT", true, 0, null, 1))
    _columnsUsers.put("createdAt", QueryFactory("createdAt", "TEXT", true, 0, null, 1))
    _columnsUsers.put("updatedAt", QueryFactory("updatedAt", "TEXT", true, 0, null, 1))
    _columnsUsers.put("subscriptionStatus", QueryFactory("subscriptionStatus", "TEXT", true, 0,
        null, 1))
    _columnsUsers.put("preferences", QueryFactory("preferences", "TEXT", true, 0, null, 1))
    val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesUsers: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoUsers: DreamDao = DreamDao("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
    val _existingUsers: DreamDao = readTableInfo(connection, "users")
    if (!_infoUsers.equals(_existingUsers)) {
      return ValidationResult(false,
          """
          |users(com.galveren.app.core.database.entity.UserEntity).
          | Expected:
          |""".trimMargin() + _infoUsers + """
          |
          | Found:
          |""".trimMargin() + _existingUsers)
    }
    // sync_jobs entries use INTEGER for retryCount, maxRetries and the three EpochMs timestamps,
    // matching its CREATE statement.
    val _columnsSyncJobs: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsSyncJobs.put("id", QueryFactory("id", "TEXT", true, 1, null, 1))
    _columnsSyncJobs.put("entityType", QueryFactory("entityType", "TEXT", true, 0, null, 1))
    _columnsSyncJobs.put("entityId", QueryFactory("entityId", "TEXT", true, 0, null, 1))
    _columnsSyncJobs.put("operation", QueryFactory("operation", "TEXT", true, 0, null, 1))
    _columnsSyncJobs.put("payloadJson", QueryFactory("payloadJson", "TEXT", true, 0, null, 1))
    _columnsSyncJobs.put("retryCount", QueryFactory("retryCount", "INTEGER", true, 0, null, 1))
    _columnsSyncJobs.put("maxRetries", QueryFactory("maxRetries", "INTEGER", true, 0, null, 1))
    _columnsSyncJobs.put("nextRetryAtEpochMs", QueryFactory("nextRetryAtEpochMs", "INTEGER", true,
        0, null, 1))
    // lastError is the only sync_jobs entry marked false.
    _columnsSyncJobs.put("lastError", QueryFactory("lastError", "TEXT", false, 0, null, 1))
    _columnsSyncJobs.put("createdAtEpochMs", QueryFactory("createdAtEpochMs", "INTEGER", true, 0,
        null, 1))
    _columnsSyncJobs.put("updatedAtEpochMs", QueryFactory("updatedAtEpochMs", "INTEGER", true, 0,
        null, 1))
    val _foreignKeysSyncJobs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSyncJobs: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoSyncJobs: DreamDao = DreamDao("sync_jobs", _columnsSyncJobs, _foreignKeysSyncJobs,
        _indicesSyncJobs)
    val _existingSyncJobs: DreamDao = readTableInfo(connection, "sync_jobs")
    if (!_infoSyncJobs.equals(_existingSyncJobs)) {
      return ValidationResult(false,
          """
          |sync_jobs(com.galveren.app.core.database.entity.SyncJobEntity).
          | Expected:
          |""".trimMargin() + _infoSyncJobs + """
          |
          | Found:
          |""".trimMargin() + _existingSyncJobs)
    }
    // preflight_results has no id column; dreamId is its primary key, so dreamId is the entry
    // carrying 1 in the fourth argument.
    val _columnsPreflightResults: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsPreflightResults.put("dreamId", QueryFactory("dreamId", "TEXT", true, 1, null, 1))
    _columnsPreflightResults.put("linguisticMarkersJson",
        QueryFactory("linguisticMarkersJson", "TEXT", false, 0, null, 1))
    _columnsPreflightResults.put("nullHypothesesJson",
        QueryFactory("nullHypothesesJson", "TEXT", false, 0, null, 1))
    _columnsPreflightResults.put("ptsdFlag", QueryFactory("ptsdFlag", "INTEGER", true, 0, null, 1))
    _columnsPreflightResults.put("ptsdNote", QueryFactory("ptsdNote", "TEXT", false, 0, null, 1))
    _columnsPreflightResults.put("wakeAffectQuestion",
        QueryFactory("wakeAffectQuestion", "TEXT", false, 0, null, 1))
    _columnsPreflightResults.put("associationQuestionsJson",
        QueryFactory("associationQuestionsJson", "TEXT", false, 0, null, 1))
    _columnsPreflightResults.put("associationAnswersJson",
        QueryFactory("associationAnswersJson", "TEXT", false, 0, null, 1))
    // createdAt is INTEGER in this table. Copying the TEXT createdAt entry from dreams or users
    // would not match the table built by the CREATE statement.
    _columnsPreflightResults.put("createdAt", QueryFactory("createdAt", "INTEGER", true, 0, null, 1))
    val _foreignKeysPreflightResults: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPreflightResults: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoPreflightResults: DreamDao = DreamDao("preflight_results", _columnsPreflightResults,
        _foreignKeysPreflightResults, _indicesPreflightResults)
    val _existingPreflightResults: DreamDao = readTableInfo(connection, "preflight_results")
    if (!_infoPreflightResults.equals(_existingPreflightResults)) {
      return ValidationResult(false,
          """
          |preflight_results(com.galveren.app.core.database.entity.PreflightEntity).
          | Expected:
          |""".trimMargin() + _infoPreflightResults + """
          |
          | Found:
          |""".trimMargin() + _existingPreflightResults)
    }
    // For the integer-keyed tables, the id entry is INTEGER with true and 1. The AUTOINCREMENT
    // keyword in their CREATE statements has no matching argument in these entries.
    val _columnsNotifications: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsNotifications.put("id", QueryFactory("id", "INTEGER", true, 1, null, 1))
    _columnsNotifications.put("category", QueryFactory("category", "TEXT", true, 0, null, 1))
    _columnsNotifications.put("title", QueryFactory("title", "TEXT", true, 0, null, 1))
    _columnsNotifications.put("message", QueryFactory("message", "TEXT", true, 0, null, 1))
    _columnsNotifications.put("priority", QueryFactory("priority", "TEXT", true, 0, null, 1))
    _columnsNotifications.put("templateId", QueryFactory("templateId", "TEXT", true, 0, null, 1))
    _columnsNotifications.put("patternType", QueryFactory("patternType", "TEXT", false, 0, null, 1))
    // patternConfidence and patternLayer are nullable here, unlike confidence and layer in
    // patterns, which are NOT NULL.
    _columnsNotifications.put("patternConfidence",
        QueryFactory("patternConfidence", "REAL", false, 0, null, 1))
    _columnsNotifications.put("patternLayer", QueryFactory("patternLayer", "INTEGER", false, 0, null,
        1))
    _columnsNotifications.put("patternDetailsJson",
        QueryFactory("patternDetailsJson", "TEXT", false, 0, null, 1))
    // read, dismissed and actioned are NOT NULL INTEGER flags, while the matching timestamps
    // readAt and dismissedAt are nullable TEXT.
    _columnsNotifications.put("read", QueryFactory("read", "INTEGER", true, 0, null, 1))
    _columnsNotifications.put("dismissed", QueryFactory("dismissed", "INTEGER", true, 0, null, 1))
    _columnsNotifications.put("actioned", QueryFactory("actioned", "INTEGER", true, 0, null, 1))
    _columnsNotifications.put("deepLink", QueryFactory("deepLink", "TEXT", false, 0, null, 1))
    _columnsNotifications.put("createdAt", QueryFactory("createdAt", "TEXT", true, 0, null, 1))
    _columnsNotifications.put("sentAt", QueryFactory("sentAt", "TEXT", false, 0, null, 1))
    _columnsNotifications.put("dismissedAt", QueryFactory("dismissedAt", "TEXT", false, 0, null, 1))
    _columnsNotifications.put("readAt", QueryFactory("readAt", "TEXT", false, 0, null, 1))
    val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesNotifications: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoNotifications: DreamDao = DreamDao("notifications", _columnsNotifications,
        _foreignKeysNotifications, _indicesNotifications)
    val _existingNotifications: DreamDao = readTableInfo(connection, "notifications")
    if (!_infoNotifications.equals(_existingNotifications)) {
      return ValidationResult(false,
          """
          |notifications(com.galveren.app.core.database.entity.NotificationEntity).
          | Expected:
          |""".trimMargin() + _infoNotifications + """
          |
          | Found:
          |""".trimMargin() + _existingNotifications)
    }
    val _columnsNotificationDismissals: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsNotificationDismissals.put("id", QueryFactory("id", "INTEGER", true, 1, null, 1))
    // notificationId is NOT NULL but has no foreign-key entry, matching the plain column in the
    // CREATE statement.
    _columnsNotificationDismissals.put("notificationId", QueryFactory("notificationId", "INTEGER",
        true, 0, null, 1))
    _columnsNotificationDismissals.put("patternType", QueryFactory("patternType", "TEXT", false, 0,
        null, 1))
    _columnsNotificationDismissals.put("dismissalReason", QueryFactory("dismissalReason", "TEXT",
        false, 0, null, 1))
    _columnsNotificationDismissals.put("dismissalCount", QueryFactory("dismissalCount", "INTEGER",
        true, 0, null, 1))
    _columnsNotificationDismissals.put("cooldownUntil", QueryFactory("cooldownUntil", "TEXT", false,
        0, null, 1))
    // dismissedAt is required in this table, unlike the nullable dismissedAt in notifications.
    _columnsNotificationDismissals.put("dismissedAt", QueryFactory("dismissedAt", "TEXT", true, 0,
        null, 1))
    val _foreignKeysNotificationDismissals: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesNotificationDismissals: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoNotificationDismissals: DreamDao = DreamDao("notification_dismissals",
        _columnsNotificationDismissals, _foreignKeysNotificationDismissals,
        _indicesNotificationDismissals)
    val _existingNotificationDismissals: DreamDao = readTableInfo(connection,
        "notification_dismissals")
    if (!_infoNotificationDismissals.equals(_existingNotificationDismissals)) {
      return ValidationResult(false,
          """
          |notification_dismissals(com.galveren.app.core.database.entity.NotificationDismissalEntity).
          | Expected:
          |""".trimMargin() + _infoNotificationDismissals + """
          |
          | Found:
          |""".trimMargin() + _existingNotificationDismissals)
    }
    // app_usage_events needs only three entries: the INTEGER id with 1 in the fourth argument, and
    // two required TEXT columns.
    val _columnsAppUsageEvents: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsAppUsageEvents.put("id", QueryFactory("id", "INTEGER", true, 1, null, 1))
    _columnsAppUsageEvents.put("eventType", QueryFactory("eventType", "TEXT", true, 0, null, 1))
    _columnsAppUsageEvents.put("timestamp", QueryFactory("timestamp", "TEXT", true, 0, null, 1))
    val _foreignKeysAppUsageEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesAppUsageEvents: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoAppUsageEvents: DreamDao = DreamDao("app_usage_events", _columnsAppUsageEvents,
        _foreignKeysAppUsageEvents, _indicesAppUsageEvents)
    val _existingAppUsageEvents: DreamDao = readTableInfo(connection, "app_usage_events")
    if (!_infoAppUsageEvents.equals(_existingAppUsageEvents)) {
      return ValidationResult(false,
          """
          |app_usage_events(com.galveren.app.core.database.entity.AppUsageEventEntity).
          | Expected:
          |""".trimMargin() + _infoAppUsageEvents + """
          |
          | Found:
          |""".trimMargin() + _existingAppUsageEvents)
    }
    // patterns is the last table in the order, so a mismatch here is reported only after all eight
    // earlier tables have matched.
    val _columnsPatterns: MutableMap<String, QueryFactory> = mutableMapOf()
    _columnsPatterns.put("id", QueryFactory("id", "INTEGER", true, 1, null, 1))
    _columnsPatterns.put("patternType", QueryFactory("patternType", "TEXT", true, 0, null, 1))
    _columnsPatterns.put("content", QueryFactory("content", "TEXT", true, 0, null, 1))
    _columnsPatterns.put("frequency", QueryFactory("frequency", "INTEGER", true, 0, null, 1))
    // confidence is a required REAL, the only REAL column in patterns.
    _columnsPatterns.put("confidence", QueryFactory("confidence", "REAL", true, 0, null, 1))
    _columnsPatterns.put("layer", QueryFactory("layer", "INTEGER", true, 0, null, 1))
    _columnsPatterns.put("detailsJson", QueryFactory("detailsJson", "TEXT", false, 0, null, 1))
    _columnsPatterns.put("notified", QueryFactory("notified", "INTEGER", true, 0, null, 1))
    _columnsPatterns.put("userDismissed", QueryFactory("userDismissed", "INTEGER", true, 0, null, 1))
    _columnsPatterns.put("createdAt", QueryFactory("createdAt", "TEXT", true, 0, null, 1))
    val _foreignKeysPatterns: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPatterns: MutableSet<AnalysisDao> = mutableSetOf()
    val _infoPatterns: DreamDao = DreamDao("patterns", _columnsPatterns, _foreignKeysPatterns,
        _indicesPatterns)
    val _existingPatterns: DreamDao = readTableInfo(connection, "patterns")
    if (!_infoPatterns.equals(_existingPatterns)) {
      return ValidationResult(false,
          """
          |patterns(com.galveren.app.core.database.entity.PatternEntity).
          | Expected:
          |""".trimMargin() + _infoPatterns + """
          |
          | Found:
          |""".trimMargin() + _existingPatterns)
    }
    // This line is reached only when all nine descriptions compare equal. The success result
    // carries null where a failure would carry its message.
    return ValidationResult(true, null)
  }
}
