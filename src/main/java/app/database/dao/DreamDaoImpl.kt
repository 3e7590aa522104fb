/*
 * Maps DreamEntity objects to rows of the dreams table and back, over the RoomDatabase given at
 * construction. Whole-entity writes go through three adapters built once in init. Each adapter
 * pairs an SQL string with a bind routine whose parameter indexes follow that string's column
 * order; booleans are stored as 1 or 0 and the three timestamps as strings from the shared
 * DateConverter. Most other methods wrap their arguments, often together with this, in small
 * connection blocks. Those blocks go to RoomCoroutines.performSuspending for one-shot work, or to
 * CoroutineUtils.createFlow for results that are observed. Two reads keep their row-mapping loop
 * inline, showing how every column becomes an entity field again.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.data.CoroutineUtils
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import com.galveren.app.core.database.entity.DreamEntity
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime
import app.batch.DreamBatchInsert
import cursor.CursorUtil
import coroutine.RoomCoroutines
import app.database.converter.DateConverter

/**
 * The constructor parameter is stored in the property of the same name, and every method below
 * passes that property to the runners.
 */
class DreamDaoImpl(
    __db: RoomDatabase,
) : DreamDao {
    /**
     * One converter instance serves the whole DAO. The converters and __converter getters return
     * this same object, so all three names reach the same state. These members are public, the
     * same way LucidityScoreOperation reads __converters from NotificationDaoImpl.
     */
    val __converters: DateConverter = DateConverter()
    val converters: DateConverter get() = __converters
    val __converter: DateConverter get() = __converters
    val __db: RoomDatabase = __db
    /**
     * The three adapters are declared without initializers and assigned exactly once in init, so
     * they exist before any method can run.
     */
    val __insertAdapterOfDreamEntity: EntityInsertAdapter<DreamEntity>
    val __deleteAdapterOfDreamEntity: EntityDeleteOrUpdateAdapter<DreamEntity>
    val __updateAdapterOfDreamEntity: EntityDeleteOrUpdateAdapter<DreamEntity>
    init {
        // With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a uniqueness
        // constraint and then inserts the new one. Writing a dream whose key already exists
        // therefore overwrites that row instead of failing.
        this.__insertAdapterOfDreamEntity = object : EntityInsertAdapter<DreamEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `dreams` (`id`,`userId`,`title`,`content`,`date`,`mood`,`tags`,`isLucid`,`recurring`,`intensity`,`clarity`,`emotions`,`createdAt`,`updatedAt`,`isSynced`,`analysisCount`,`analysisVersion`,`taxonomyVersion`,`modelProvider`,`modelName`,`qualityScore`,`enrichmentJson`,`enrichmentStatus`,`lucidityScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Index n fills the nth placeholder, so indexes 1 to 24 must follow the column list in
            // createQuery exactly. Adding or moving a column means changing the list, the
            // placeholder count and this routine together, and also the update adapter below.
            protected override fun bind(statement: SqliteStatement, entity: DreamEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.userId)
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.content)
                // toTimestamp may return null, and that is bound as SQL NULL. The reads in this
                // class reject a NULL date, though, so such a row would later make them throw.
                val _tmp: String? = __converters.toTimestamp(entity.date)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                val _tmpMood: String? = entity.mood
                if (_tmpMood == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpMood)
                }
                statement.bindText(7, entity.tags)
                // Booleans are stored as integers: true binds 1 and false binds 0. The reads
                // decode any nonzero value as true.
                val _tmp_1: Int = if (entity.isLucid) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.recurring) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                statement.bindLong(10, entity.intensity.toLong())
                statement.bindLong(11, entity.clarity.toLong())
                statement.bindText(12, entity.emotions)
                val _tmp_3: String? = __converters.toTimestamp(entity.createdAt)
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_3)
                }
                val _tmp_4: String? = __converters.toTimestamp(entity.updatedAt)
                if (_tmp_4 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmp_4)
                }
                val _tmp_5: Int = if (entity.isSynced) 1 else 0
                statement.bindLong(15, _tmp_5.toLong())
                statement.bindLong(16, entity.analysisCount.toLong())
                statement.bindText(17, entity.analysisVersion)
                statement.bindText(18, entity.taxonomyVersion)
                statement.bindText(19, entity.modelProvider)
                statement.bindText(20, entity.modelName)
                // A null score is bound as SQL NULL rather than 0, so a later read can tell a
                // missing score from a zero one.
                val _tmpQualityScore: Int? = entity.qualityScore
                if (_tmpQualityScore == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpQualityScore.toLong())
                }
                val _tmpEnrichmentJson: String? = entity.enrichmentJson
                if (_tmpEnrichmentJson == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpEnrichmentJson)
                }
                statement.bindText(23, entity.enrichmentStatus)
                // Widening Float to Double is exact. For example, 0.7f is bound as
                // 0.699999988079071, and the read side's toFloat turns that back into 0.7f.
                statement.bindDouble(24, entity.lucidityScore.toDouble())
            }
        }
        // Only the id is bound, so every other field of the passed entity is ignored. A stale copy
        // of a dream still deletes the current row with that id.
        this.__deleteAdapterOfDreamEntity = object : EntityDeleteOrUpdateAdapter<DreamEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `dreams` WHERE `id` = ?"

            protected override fun bind(statement: SqliteStatement, entity: DreamEntity) {
                statement.bindText(1, entity.id)
            }
        }
        // With UPDATE OR ABORT, a constraint violation stops the statement and undoes its changes.
        // Parameters 1 to 24 use the same order as the insert adapter, and parameter 25 feeds the
        // WHERE clause.
        this.__updateAdapterOfDreamEntity = object : EntityDeleteOrUpdateAdapter<DreamEntity>() {
            protected override fun createQuery(): String = "UPDATE OR ABORT `dreams` SET `id` = ?,`userId` = ?,`title` = ?,`content` = ?,`date` = ?,`mood` = ?,`tags` = ?,`isLucid` = ?,`recurring` = ?,`intensity` = ?,`clarity` = ?,`emotions` = ?,`createdAt` = ?,`updatedAt` = ?,`isSynced` = ?,`analysisCount` = ?,`analysisVersion` = ?,`taxonomyVersion` = ?,`modelProvider` = ?,`modelName` = ?,`qualityScore` = ?,`enrichmentJson` = ?,`enrichmentStatus` = ?,`lucidityScore` = ? WHERE `id` = ?"

            protected override fun bind(statement: SqliteStatement, entity: DreamEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.userId)
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.content)
                val _tmp: String? = __converters.toTimestamp(entity.date)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                val _tmpMood: String? = entity.mood
                if (_tmpMood == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpMood)
                }
                statement.bindText(7, entity.tags)
                val _tmp_1: Int = if (entity.isLucid) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.recurring) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                statement.bindLong(10, entity.intensity.toLong())
                statement.bindLong(11, entity.clarity.toLong())
                statement.bindText(12, entity.emotions)
                val _tmp_3: String? = __converters.toTimestamp(entity.createdAt)
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_3)
                }
                val _tmp_4: String? = __converters.toTimestamp(entity.updatedAt)
                if (_tmp_4 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmp_4)
                }
                val _tmp_5: Int = if (entity.isSynced) 1 else 0
                statement.bindLong(15, _tmp_5.toLong())
                statement.bindLong(16, entity.analysisCount.toLong())
                statement.bindText(17, entity.analysisVersion)
                statement.bindText(18, entity.taxonomyVersion)
                statement.bindText(19, entity.modelProvider)
                statement.bindText(20, entity.modelName)
                val _tmpQualityScore: Int? = entity.qualityScore
                if (_tmpQualityScore == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpQualityScore.toLong())
                }
                val _tmpEnrichmentJson: String? = entity.enrichmentJson
                if (_tmpEnrichmentJson == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpEnrichmentJson)
                }
                statement.bindText(23, entity.enrichmentStatus)
                statement.bindDouble(24, entity.lucidityScore.toDouble())
                // The id is bound a second time, this time for WHERE. SET id receives the same
                // value, so only the existing row with that id changes. If no row has that id,
                // nothing is updated and, unlike with the insert adapter, nothing is inserted.
                statement.bindText(25, entity.id)
            }
        }
    }

    /**
     * Insert, update and delete all hand this and the entity to DreamTransactionBlock; they differ
     * only in mode (1 here, 0 for update, 2 for delete), so each number must stay paired with its
     * method. Every write in this class passes false, true to performSuspending, while the reads
     * pass true, false.
     */
    public override suspend fun insertDream(dream: DreamEntity) {
        RoomCoroutines.performSuspending(
            __db, false, true,
            DreamTransactionBlock(action = this, arg = dream, mode = 1)
        )
    }

    /**
     * The whole list and this go to DreamBatchInsert in a single performSuspending call, not one
     * call per dream.
     */
    public override suspend fun insertDreams(dreams: List<DreamEntity>) {
        RoomCoroutines.performSuspending(__db, false, true, DreamBatchInsert(7, this, dreams))
    }

    public override suspend fun updateDream(dream: DreamEntity) {
        RoomCoroutines.performSuspending(
            __db, false, true,
            DreamTransactionBlock(action = this, arg = dream, mode = 0)
        )
    }

    public override suspend fun deleteDream(dream: DreamEntity) {
        RoomCoroutines.performSuspending(
            __db, false, true,
            DreamTransactionBlock(action = this, arg = dream, mode = 2)
        )
    }

    /**
     * Several single-string operations share CapturedStatementAction, and only the mode tells them
     * apart. The writes use 14 (delete by id), 15 (delete by user), 12 (increment) and 10 (mark
     * synced), while the reads below use 11 and 13.
     */
    public override suspend fun deleteDreamById(dreamId: String) {
        val _argWrapper: CapturedStatementAction = CapturedStatementAction(primary = dreamId, mode = 14)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    public override suspend fun deleteAllUserDreams(userId: String) {
        val _argWrapper: CapturedStatementAction = CapturedStatementAction(primary = userId, mode = 15)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    /**
     * Mode 0 of LucidityScoreOperation runs UPDATE dreams SET lucidityScore = ? WHERE id = ?, with
     * the score bound as a Double. An unknown id changes no row and raises no error.
     */
    public override suspend fun updateLucidityScore(dreamId: String, score: Float) {
        val _argWrapper: LucidityScoreOperation = LucidityScoreOperation(score = score, argument = dreamId, mode = 0)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    /**
     * updateIsLucid and updateRecurring build the same DreamFlagUpdater and differ only in the
     * middle argument: 1 here, 0 for recurring.
     */
    public override suspend fun updateIsLucid(dreamId: String, isLucid: Boolean) {
        val _argWrapper: DreamFlagUpdater = DreamFlagUpdater(dreamId, 1, isLucid)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    public override suspend fun updateRecurring(dreamId: String, recurring: Boolean) {
        val _argWrapper: DreamFlagUpdater = DreamFlagUpdater(dreamId, 0, recurring)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    public override suspend fun incrementAnalysisCount(dreamId: String) {
        val _argWrapper: CapturedStatementAction = CapturedStatementAction(primary = dreamId, mode = 12)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    public override suspend fun markAsSynced(dreamId: String) {
        val _argWrapper: CapturedStatementAction = CapturedStatementAction(primary = dreamId, mode = 10)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    public override suspend fun updateTagsAndTitle(
        dreamId: String,
        tags: String,
        title: String,
    ) {
        // In MultiCaseFunction the slots mean different things depending on rawMapping. Here arg1
        // is tags, arg2 is title and value is the dream id. getDreamsByTag and getDreamTagsSince
        // put this or a LocalDateTime into these same slots.
        val _argWrapper: MultiCaseFunction = MultiCaseFunction(arg1 = tags, arg2 = title, value = dreamId, rawMapping = 11)
        RoomCoroutines.performSuspending(__db, false, true, _argWrapper)
    }

    /**
     * The Flow readers are not suspend functions: they only build a block and hand it to
     * createFlow, together with false and the table name dreams. The block receives this as
     * converters, and the delegate number selects the query (0 here).
     */
    public override fun getAllDreams(userId: String): Flow<List<DreamEntity>> {
        val _argWrapper: DreamQueryTask = DreamQueryTask(value = userId, converters = this, delegate = 0)
        return CoroutineUtils.createFlow(
            __db,
            false,
            arrayOf("dreams"),
            _argWrapper,
        )
    }

    public override fun getAllDreamsGlobal(): Flow<List<DreamEntity>> {
        // The lambda is labelled query so that return@query leaves only the lambda, handing the
        // list to createFlow's caller.
        val _argWrapper: (SqliteConnection) -> List<DreamEntity> = query@{ _connection ->
            val _sql: String = "SELECT * FROM dreams ORDER BY date DESC"
            val _stmt: SqliteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before stepping. The mapping
                // therefore does not depend on the order in which SELECT * returns columns.
                val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfMood: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "mood")
                val _columnIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfIsLucid: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isLucid")
                val _columnIndexOfRecurring: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "recurring")
                val _columnIndexOfIntensity: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "intensity")
                val _columnIndexOfClarity: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "clarity")
                val _columnIndexOfEmotions: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "emotions")
                val _columnIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsSynced: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfAnalysisCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "analysisCount")
                val _columnIndexOfAnalysisVersion: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "analysisVersion")
                val _columnIndexOfTaxonomyVersion: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "taxonomyVersion")
                val _columnIndexOfModelProvider: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "modelProvider")
                val _columnIndexOfModelName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "modelName")
                val _columnIndexOfQualityScore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "qualityScore")
                val _columnIndexOfEnrichmentJson: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "enrichmentJson")
                val _columnIndexOfEnrichmentStatus: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "enrichmentStatus")
                val _columnIndexOfLucidityScore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lucidityScore")
                // An empty table yields an empty list, because the result is created before the
                // loop and returned as is; it is never null.
                val _result: MutableList<DreamEntity> = ArrayList<DreamEntity>()
                while (_stmt.step()) {
                    val _item: DreamEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpDate: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_1: LocalDateTime? = __converters.toLocalDateTime(_tmp)
                    // date is non-null in the entity, so a NULL or unconvertible value makes error
                    // throw an IllegalStateException. That aborts the whole query, not just this
                    // row, and finally still closes the statement.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_1
                    }
                    val _tmpMood: String?
                    if (_stmt.isNull(_columnIndexOfMood)) {
                        _tmpMood = null
                    } else {
                        _tmpMood = _stmt.getText(_columnIndexOfMood)
                    }
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    val _tmpIsLucid: Boolean
                    val _tmp_2: Int
                    // Any nonzero value reads as true, so a stored 2 becomes true.
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsLucid).toInt()
                    _tmpIsLucid = _tmp_2 != 0
                    val _tmpRecurring: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfRecurring).toInt()
                    _tmpRecurring = _tmp_3 != 0
                    val _tmpIntensity: Int
                    _tmpIntensity = _stmt.getLong(_columnIndexOfIntensity).toInt()
                    val _tmpClarity: Int
                    _tmpClarity = _stmt.getLong(_columnIndexOfClarity).toInt()
                    val _tmpEmotions: String
                    _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
                    val _tmpCreatedAt: LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    val _tmp_5: LocalDateTime? = __converters.toLocalDateTime(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpCreatedAt = _tmp_5
                    }
                    val _tmpUpdatedAt: LocalDateTime
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmp_7: LocalDateTime? = __converters.toLocalDateTime(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpUpdatedAt = _tmp_7
                    }
                    val _tmpIsSynced: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_8 != 0
                    val _tmpAnalysisCount: Int
                    _tmpAnalysisCount = _stmt.getLong(_columnIndexOfAnalysisCount).toInt()
                    val _tmpAnalysisVersion: String
                    _tmpAnalysisVersion = _stmt.getText(_columnIndexOfAnalysisVersion)
                    val _tmpTaxonomyVersion: String
                    _tmpTaxonomyVersion = _stmt.getText(_columnIndexOfTaxonomyVersion)
                    val _tmpModelProvider: String
                    _tmpModelProvider = _stmt.getText(_columnIndexOfModelProvider)
                    val _tmpModelName: String
                    _tmpModelName = _stmt.getText(_columnIndexOfModelName)
                    val _tmpQualityScore: Int?
                    if (_stmt.isNull(_columnIndexOfQualityScore)) {
                        _tmpQualityScore = null
                    } else {
                        // NULL stays null rather than becoming 0, mirroring how bind writes a null
                        // score.
                        _tmpQualityScore = _stmt.getLong(_columnIndexOfQualityScore).toInt()
                    }
                    val _tmpEnrichmentJson: String?
                    if (_stmt.isNull(_columnIndexOfEnrichmentJson)) {
                        _tmpEnrichmentJson = null
                    } else {
                        _tmpEnrichmentJson = _stmt.getText(_columnIndexOfEnrichmentJson)
                    }
                    val _tmpEnrichmentStatus: String
                    _tmpEnrichmentStatus = _stmt.getText(_columnIndexOfEnrichmentStatus)
                    val _tmpLucidityScore: Float
                    // The value is read as a Double and narrowed to Float, reversing the widening
                    // done in bind.
                    _tmpLucidityScore = _stmt.getDouble(_columnIndexOfLucidityScore).toFloat()
                    // The constructor is called with named arguments, so this call does not depend
                    // on the order of DreamEntity's parameters.
                    _item = DreamEntity(id = _tmpId, userId = _tmpUserId, title = _tmpTitle, content = _tmpContent, date = _tmpDate, mood = _tmpMood, tags = _tmpTags, isLucid = _tmpIsLucid, recurring = _tmpRecurring, intensity = _tmpIntensity, clarity = _tmpClarity, emotions = _tmpEmotions, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt, isSynced = _tmpIsSynced, analysisCount = _tmpAnalysisCount, analysisVersion = _tmpAnalysisVersion, taxonomyVersion = _tmpTaxonomyVersion, modelProvider = _tmpModelProvider, modelName = _tmpModelName, qualityScore = _tmpQualityScore, enrichmentJson = _tmpEnrichmentJson, enrichmentStatus = _tmpEnrichmentStatus, lucidityScore = _tmpLucidityScore)
                    _result.add(_item)
                }
                return@query _result
            } finally {
                // The statement is closed on both the normal return and the error path.
                _stmt.close()
            }
        }
        return CoroutineUtils.createFlow(__db, false, arrayOf("dreams"), _argWrapper)
    }

    public override fun getDreamByIdFlow(dreamId: String): Flow<DreamEntity?> {
        // DreamQueryTask serves five readers, told apart by delegate: 0 all dreams of a user, 1
        // lucid, 2 by id as a Flow, 3 by id once, 4 recurring.
        val _arg: DreamQueryTask = DreamQueryTask(value = dreamId, converters = this, delegate = 2)
        return CoroutineUtils.createFlow(
            __db,
            false,
            arrayOf("dreams"),
            _arg,
        )
    }

    public override fun getDreamsByDateRange(
        userId: String,
        startDate: String,
        endDate: String,
    ): Flow<List<DreamEntity>> {
        // The start and end dates arrive here as Strings, not LocalDateTime. They are passed to
        // DispatchLambda as given, along with userId, this, and materialize 5.
        val _argWrapper: DispatchLambda = DispatchLambda(primary = userId, secondary = startDate, second = endDate, converters = this, materialize = 5)
        return CoroutineUtils.createFlow(
            __db,
            false,
            arrayOf("dreams"),
            _argWrapper,
        )
    }

    public override fun getDreamsByTag(userId: String, tag: String): Flow<List<DreamEntity>> {
        // In this call value carries this, and arg1 and arg2 carry the user and the tag, with
        // rawMapping 13.
        val _argWrapper: MultiCaseFunction = MultiCaseFunction(arg1 = userId, arg2 = tag, value = this, rawMapping = 13)
        return CoroutineUtils.createFlow(
            __db,
            false,
            arrayOf("dreams"),
            _argWrapper,
        )
    }

    public override fun getLucidDreams(userId: String): Flow<List<DreamEntity>> {
        val _arg: DreamQueryTask = DreamQueryTask(value = userId, converters = this, delegate = 1)
        return CoroutineUtils.createFlow(
            __db,
            false,
            arrayOf("dreams"),
            _arg,
        )
    }

    public override fun getRecurringDreams(userId: String): Flow<List<DreamEntity>> {
        val _arg: DreamQueryTask = DreamQueryTask(value = userId, converters = this, delegate = 4)
        return CoroutineUtils.createFlow(
            __db,
            false,
            arrayOf("dreams"),
            _arg,
        )
    }

    public override suspend fun getDreamById(dreamId: String): DreamEntity? {
        val _argWrapper: DreamQueryTask = DreamQueryTask(value = dreamId, converters = this, delegate = 3)
        // This uses the same DreamQueryTask class as the Flow readers (delegate 3), but runs once
        // through performSuspending with true, false. A null result passes the cast; a result of
        // any other type throws ClassCastException.
        return RoomCoroutines.performSuspending(__db, true, false, _argWrapper) as DreamEntity?
    }

    public override suspend fun getUnsyncedDreams(): List<DreamEntity> {
        // The row mapping here duplicates getAllDreamsGlobal field for field, so both copies must
        // change together whenever a column changes.
        return RoomCoroutines.performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM dreams WHERE isSynced = 0"
            val _stmt: SqliteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfMood: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "mood")
                val _columnIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfIsLucid: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isLucid")
                val _columnIndexOfRecurring: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "recurring")
                val _columnIndexOfIntensity: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "intensity")
                val _columnIndexOfClarity: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "clarity")
                val _columnIndexOfEmotions: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "emotions")
                val _columnIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsSynced: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfAnalysisCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "analysisCount")
                val _columnIndexOfAnalysisVersion: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "analysisVersion")
                val _columnIndexOfTaxonomyVersion: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "taxonomyVersion")
                val _columnIndexOfModelProvider: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "modelProvider")
                val _columnIndexOfModelName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "modelName")
                val _columnIndexOfQualityScore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "qualityScore")
                val _columnIndexOfEnrichmentJson: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "enrichmentJson")
                val _columnIndexOfEnrichmentStatus: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "enrichmentStatus")
                val _columnIndexOfLucidityScore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lucidityScore")
                val _result: MutableList<DreamEntity> = ArrayList<DreamEntity>()
                while (_stmt.step()) {
                    val _item: DreamEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpDate: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_1: LocalDateTime? = __converters.toLocalDateTime(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_1
                    }
                    val _tmpMood: String?
                    if (_stmt.isNull(_columnIndexOfMood)) {
                        _tmpMood = null
                    } else {
                        _tmpMood = _stmt.getText(_columnIndexOfMood)
                    }
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    val _tmpIsLucid: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsLucid).toInt()
                    _tmpIsLucid = _tmp_2 != 0
                    val _tmpRecurring: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfRecurring).toInt()
                    _tmpRecurring = _tmp_3 != 0
                    val _tmpIntensity: Int
                    _tmpIntensity = _stmt.getLong(_columnIndexOfIntensity).toInt()
                    val _tmpClarity: Int
                    _tmpClarity = _stmt.getLong(_columnIndexOfClarity).toInt()
                    val _tmpEmotions: String
                    _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
                    val _tmpCreatedAt: LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    val _tmp_5: LocalDateTime? = __converters.toLocalDateTime(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpCreatedAt = _tmp_5
                    }
                    val _tmpUpdatedAt: LocalDateTime
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmp_7: LocalDateTime? = __converters.toLocalDateTime(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    } else {
                        _tmpUpdatedAt = _tmp_7
                    }
                    val _tmpIsSynced: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_8 != 0
                    val _tmpAnalysisCount: Int
                    _tmpAnalysisCount = _stmt.getLong(_columnIndexOfAnalysisCount).toInt()
                    val _tmpAnalysisVersion: String
                    _tmpAnalysisVersion = _stmt.getText(_columnIndexOfAnalysisVersion)
                    val _tmpTaxonomyVersion: String
                    _tmpTaxonomyVersion = _stmt.getText(_columnIndexOfTaxonomyVersion)
                    val _tmpModelProvider: String
                    _tmpModelProvider = _stmt.getText(_columnIndexOfModelProvider)
                    val _tmpModelName: String
                    _tmpModelName = _stmt.getText(_columnIndexOfModelName)
                    val _tmpQualityScore: Int?
                    if (_stmt.isNull(_columnIndexOfQualityScore)) {
                        _tmpQualityScore = null
                    } else {
                        _tmpQualityScore = _stmt.getLong(_columnIndexOfQualityScore).toInt()
                    }
                    val _tmpEnrichmentJson: String?
                    if (_stmt.isNull(_columnIndexOfEnrichmentJson)) {
                        _tmpEnrichmentJson = null
                    } else {
                        _tmpEnrichmentJson = _stmt.getText(_columnIndexOfEnrichmentJson)
                    }
                    val _tmpEnrichmentStatus: String
                    _tmpEnrichmentStatus = _stmt.getText(_columnIndexOfEnrichmentStatus)
                    val _tmpLucidityScore: Float
                    _tmpLucidityScore = _stmt.getDouble(_columnIndexOfLucidityScore).toFloat()
                    _item = DreamEntity(id = _tmpId, userId = _tmpUserId, title = _tmpTitle, content = _tmpContent, date = _tmpDate, mood = _tmpMood, tags = _tmpTags, isLucid = _tmpIsLucid, recurring = _tmpRecurring, intensity = _tmpIntensity, clarity = _tmpClarity, emotions = _tmpEmotions, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt, isSynced = _tmpIsSynced, analysisCount = _tmpAnalysisCount, analysisVersion = _tmpAnalysisVersion, taxonomyVersion = _tmpTaxonomyVersion, modelProvider = _tmpModelProvider, modelName = _tmpModelName, qualityScore = _tmpQualityScore, enrichmentJson = _tmpEnrichmentJson, enrichmentStatus = _tmpEnrichmentStatus, lucidityScore = _tmpLucidityScore)
                    _result.add(_item)
                }
                // return@performSuspending leaves only the lambda, making this list the value that
                // performSuspending returns.
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getAllTags(userId: String): List<String> {
        val _arg: CapturedStatementAction = CapturedStatementAction(primary = userId, mode = 11)
        // The cast to List<String> is unchecked, because element types are erased at runtime. A
        // wrong element type would only fail later, where an element is used.
        return RoomCoroutines.performSuspending(__db, true, false, _arg) as List<String>
    }

    public override suspend fun getDreamCount(userId: String): Int {
        val _arg: CapturedStatementAction = CapturedStatementAction(primary = userId, mode = 13)
        // The block's result comes back as Any?, and the cast to Int throws ClassCastException if
        // it is anything else, null included.
        return RoomCoroutines.performSuspending(__db, true, false, _arg) as Int
    }

    public override suspend fun getDreamCountGlobal(): Int {
        // Unlike the per-user count, DaoStatementAction receives neither this nor any argument,
        // only __status 1.
        val _arg: DaoStatementAction = DaoStatementAction(__status = 1)
        return RoomCoroutines.performSuspending(__db, true, false, _arg) as Int
    }

    public override suspend fun getDreamTagsSince(userId: String, since: LocalDateTime): List<String> {
        // since stays a LocalDateTime here, with this in the arg2 slot, so any conversion of it
        // happens inside the block.
        val _argWrapper: MultiCaseFunction = MultiCaseFunction(arg1 = userId, arg2 = this, value = since, rawMapping = 12)
        return RoomCoroutines.performSuspending(__db, true, false, _argWrapper) as List<String>
    }
}
