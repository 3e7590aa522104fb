/*
 * Maps rows of the dreams table into DreamEntity objects by running one of four parameterised
 * SELECT statements on a SQLite connection it is handed. The object is built with a single text
 * argument, a DreamDaoImpl whose converters turn stored date text into LocalDateTime, and an
 * integer that selects the statement. Calling it as a function with a connection prepares the
 * statement, binds the argument, and resolves every column index by name. It then walks the result
 * rows, builds entities, and closes the statement on the way out. The list queries return a
 * MutableList<DreamEntity> and the id lookup returns a single DreamEntity or null, so callers must
 * cast the Any? result to match the kind they asked for.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.DreamEntity

/** Runs one of the dream queries on a connection; [queryKind] picks the query and [argument] is its bound parameter. */
class DreamQueryTask(
    value: String,
    converters: DreamDaoImpl,
    delegate: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Bound as the only SQL parameter in every branch: a user id for the list queries and a dream
     * id for the lookup in queryDreamById, so its meaning depends on queryKind.
     */
    val argument: String = value
    /**
     * Holds the DreamDaoImpl passed as the converters parameter; only its converters property is
     * read, once at the start of each query, to turn stored date text into LocalDateTime.
     */
    val dao: DreamDaoImpl = converters
    /**
     * Chooses the branch in invoke. Only the private constants in the companion object name the
     * values 0 to 3, so code outside the class passes raw integers; any value other than 0 to 3
     * falls through to the recurring-dreams query.
     */
    val queryKind: Int = delegate

    /**
     * Runs the selected query and returns its result typed as Any?. Kinds 0, 1 and every unmatched
     * value yield a possibly empty MutableList<DreamEntity>, while kinds 2 and 3 yield a
     * DreamEntity or null. Exceptions from column lookup, date conversion or the SQLite calls
     * propagate to the caller after the statement has been closed.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (queryKind) {
        // Lists all of one user's dreams. A user with no rows gets an empty list, never null.
        QUERY_DREAMS_BY_USER -> {
            // The converter holder is read once before the row loop, so every row in this call
            // uses the same instance.
            val _dateConverter = dao.converters
            // Sorting is done by SQLite on the stored date values before any conversion happens,
            // and rows with equal dates come back in no guaranteed order.
            val _sql: String = "SELECT * FROM dreams WHERE userId = ? ORDER BY date DESC"
            // The prepared statement is owned by this branch and must be closed in the finally
            // block below whether reading succeeds or throws.
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // SQLite parameter indexes start at 1, so binding at 1 fills the single ? in the
                // query.
                _stmt.bindText(_argIndex, argument)
                // Column positions are looked up by name rather than assumed, so the mapping keeps
                // working if the table's column order changes. A missing column makes the lookup
                // throw before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfIsLucid: Int = getColumnIndexOrThrow(_stmt, "isLucid")
                val _columnIndexOfRecurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
                val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
                val _columnIndexOfClarity: Int = getColumnIndexOrThrow(_stmt, "clarity")
                val _columnIndexOfEmotions: Int = getColumnIndexOrThrow(_stmt, "emotions")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfAnalysisCount: Int = getColumnIndexOrThrow(_stmt, "analysisCount")
                val _columnIndexOfAnalysisVersion: Int = getColumnIndexOrThrow(_stmt, "analysisVersion")
                val _columnIndexOfTaxonomyVersion: Int = getColumnIndexOrThrow(_stmt, "taxonomyVersion")
                val _columnIndexOfModelProvider: Int = getColumnIndexOrThrow(_stmt, "modelProvider")
                val _columnIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _columnIndexOfQualityScore: Int = getColumnIndexOrThrow(_stmt, "qualityScore")
                val _columnIndexOfEnrichmentJson: Int = getColumnIndexOrThrow(_stmt, "enrichmentJson")
                val _columnIndexOfEnrichmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrichmentStatus")
                val _columnIndexOfLucidityScore: Int = getColumnIndexOrThrow(_stmt, "lucidityScore")
                // Rows are appended in the order SQLite returns them, so the list keeps the
                // newest-first ordering from the query.
                val _result: MutableList<DreamEntity> = ArrayList<DreamEntity>()
                // step advances to the next row and returns false once the rows run out; a query
                // matching nothing skips the loop and returns the empty list.
                while (_stmt.step()) {
                    val _item: DreamEntity
                    val _tmpId: String
                    // The id, userId, title and content columns are read with getText and no null
                    // check, so these columns are expected to hold values in every row.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    // The date is read as nullable text first so that a SQL NULL reaches the
                    // converter as a Kotlin null instead of being passed to getText.
                    val _tmpDate: java.time.LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    // If the column is NULL or the converter returns null for the stored text,
                    // checkNotNull throws IllegalStateException with this message. That aborts the
                    // whole query rather than skipping the row, and the finally block still closes
                    // the statement.
                    _tmpDate = checkNotNull(_dateConverter.toLocalDateTime(_tmp)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    // Mood is the one nullable text column in the first block of reads; a NULL
                    // becomes a null mood, while an empty string stays an empty string.
                    val _tmpMood: String?
                    if (_stmt.isNull(_columnIndexOfMood)) {
                        _tmpMood = null
                    } else {
                        _tmpMood = _stmt.getText(_columnIndexOfMood)
                    }
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    // Flags are stored as integers, and any non-zero value reads as true. For
                    // example 1 gives true, 0 gives false, and 2 also gives true.
                    val _tmpIsLucid: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsLucid).toInt()
                    _tmpIsLucid = _tmp_1 != 0
                    val _tmpRecurring: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfRecurring).toInt()
                    _tmpRecurring = _tmp_2 != 0
                    val _tmpIntensity: Int
                    // The stored integer is read as a Long and narrowed with toInt, which keeps
                    // only the low 32 bits. Values inside the Int range come through unchanged,
                    // and values outside it wrap.
                    _tmpIntensity = _stmt.getLong(_columnIndexOfIntensity).toInt()
                    val _tmpClarity: Int
                    _tmpClarity = _stmt.getLong(_columnIndexOfClarity).toInt()
                    val _tmpEmotions: String
                    _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
                    val _tmpCreatedAt: java.time.LocalDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    _tmpCreatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_3)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpUpdatedAt: java.time.LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    _tmpUpdatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_4)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpIsSynced: Boolean
                    val _tmp_5: Int
                    // The sync flag uses the same non-zero test as isLucid and recurring.
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_5 != 0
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
                    // The NULL check keeps a missing score distinct from a score of 0. Without it,
                    // getLong would not tell the two apart, and the entity would receive 0 instead
                    // of null.
                    val _tmpQualityScore: Int?
                    if (_stmt.isNull(_columnIndexOfQualityScore)) {
                        _tmpQualityScore = null
                    } else {
                        _tmpQualityScore = _stmt.getLong(_columnIndexOfQualityScore).toInt()
                    }
                    // Enrichment JSON is passed through as raw text or null; nothing here parses
                    // or validates it.
                    val _tmpEnrichmentJson: String?
                    if (_stmt.isNull(_columnIndexOfEnrichmentJson)) {
                        _tmpEnrichmentJson = null
                    } else {
                        _tmpEnrichmentJson = _stmt.getText(_columnIndexOfEnrichmentJson)
                    }
                    val _tmpEnrichmentStatus: String
                    _tmpEnrichmentStatus = _stmt.getText(_columnIndexOfEnrichmentStatus)
                    // The score is read at double precision and narrowed to Float. For example a
                    // stored 0.1 becomes the nearest Float, about 0.1f, so some precision can be
                    // lost.
                    val _tmpLucidityScore: Float
                    val _tmp_6: Double
                    _tmp_6 = _stmt.getDouble(_columnIndexOfLucidityScore)
                    _tmpLucidityScore = _tmp_6.toFloat()
                    // Arguments are positional and must follow DreamEntity's constructor parameter
                    // order. Many of them are Strings or Ints, so a reordered constructor would
                    // still compile but would put values into the wrong fields.
                    _item = DreamEntity(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpDate,_tmpMood,_tmpTags,_tmpIsLucid,_tmpRecurring,_tmpIntensity,_tmpClarity,_tmpEmotions,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsSynced,_tmpAnalysisCount,_tmpAnalysisVersion,_tmpTaxonomyVersion,_tmpModelProvider,_tmpModelName,_tmpQualityScore,_tmpEnrichmentJson,_tmpEnrichmentStatus,_tmpLucidityScore)
                    _result.add(_item)
                }
                // As the last expression of the try block, the list becomes the value of this when
                // branch and so the return value of invoke.
                _result
            } finally {
                // Closing in finally releases the native statement on every exit path, including a
                // throw from column lookup or date conversion.
                _stmt.close()
            }
        }
        // Same mapping as the all-dreams branch, restricted by the WHERE clause to rows whose
        // isLucid column equals 1.
        QUERY_LUCID_DREAMS -> {
            val _dateConverter = dao.converters
            // The filter matches only a stored 1. A row whose flag holds some other non-zero value
            // is left out here, even though the mapping below would read it as true.
            val _sql: String = "SELECT * FROM dreams WHERE userId = ? AND isLucid = 1 ORDER BY date DESC"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, argument)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfIsLucid: Int = getColumnIndexOrThrow(_stmt, "isLucid")
                val _columnIndexOfRecurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
                val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
                val _columnIndexOfClarity: Int = getColumnIndexOrThrow(_stmt, "clarity")
                val _columnIndexOfEmotions: Int = getColumnIndexOrThrow(_stmt, "emotions")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfAnalysisCount: Int = getColumnIndexOrThrow(_stmt, "analysisCount")
                val _columnIndexOfAnalysisVersion: Int = getColumnIndexOrThrow(_stmt, "analysisVersion")
                val _columnIndexOfTaxonomyVersion: Int = getColumnIndexOrThrow(_stmt, "taxonomyVersion")
                val _columnIndexOfModelProvider: Int = getColumnIndexOrThrow(_stmt, "modelProvider")
                val _columnIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _columnIndexOfQualityScore: Int = getColumnIndexOrThrow(_stmt, "qualityScore")
                val _columnIndexOfEnrichmentJson: Int = getColumnIndexOrThrow(_stmt, "enrichmentJson")
                val _columnIndexOfEnrichmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrichmentStatus")
                val _columnIndexOfLucidityScore: Int = getColumnIndexOrThrow(_stmt, "lucidityScore")
                val _result: MutableList<DreamEntity> = ArrayList<DreamEntity>()
                // Each matching row becomes one entity in newest-first order, and no matches give
                // an empty list.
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
                    val _tmpDate: java.time.LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    // A NULL or unconvertible date in any matching row throws here and fails the
                    // whole lucid-dreams query.
                    _tmpDate = checkNotNull(_dateConverter.toLocalDateTime(_tmp)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpMood: String?
                    if (_stmt.isNull(_columnIndexOfMood)) {
                        _tmpMood = null
                    } else {
                        _tmpMood = _stmt.getText(_columnIndexOfMood)
                    }
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    val _tmpIsLucid: Boolean
                    val _tmp_1: Int
                    // Rows here already satisfy isLucid = 1, so this read gives true for every
                    // returned entity.
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsLucid).toInt()
                    _tmpIsLucid = _tmp_1 != 0
                    val _tmpRecurring: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfRecurring).toInt()
                    _tmpRecurring = _tmp_2 != 0
                    val _tmpIntensity: Int
                    _tmpIntensity = _stmt.getLong(_columnIndexOfIntensity).toInt()
                    val _tmpClarity: Int
                    _tmpClarity = _stmt.getLong(_columnIndexOfClarity).toInt()
                    val _tmpEmotions: String
                    _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
                    val _tmpCreatedAt: java.time.LocalDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    _tmpCreatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_3)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpUpdatedAt: java.time.LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    _tmpUpdatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_4)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpIsSynced: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_5 != 0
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
                    val _tmp_6: Double
                    _tmp_6 = _stmt.getDouble(_columnIndexOfLucidityScore)
                    _tmpLucidityScore = _tmp_6.toFloat()
                    // This positional constructor call must stay in step with the other three
                    // copies of the mapping and with DreamEntity's parameter order.
                    _item = DreamEntity(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpDate,_tmpMood,_tmpTags,_tmpIsLucid,_tmpRecurring,_tmpIntensity,_tmpClarity,_tmpEmotions,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsSynced,_tmpAnalysisCount,_tmpAnalysisVersion,_tmpTaxonomyVersion,_tmpModelProvider,_tmpModelName,_tmpQualityScore,_tmpEnrichmentJson,_tmpEnrichmentStatus,_tmpLucidityScore)
                    _result.add(_item)
                }
                _result
            } finally {
                // Releases the statement even if building an entity threw partway through the
                // rows.
                _stmt.close()
            }
        }
        // Looks up one dream by id instead of by user, and returns DreamEntity? rather than a
        // list.
        QUERY_DREAM_BY_ID -> queryDreamById(connection)
        // This kind runs exactly the same lookup as the previous one, so values 2 and 3 give the
        // same result for the same argument.
        QUERY_DREAM_BY_ID_ALT -> queryDreamById(connection)
        else -> {
            // Reached for queryKind 4 and for any value not matched above, including negative
            // numbers.
            val _dateConverter = dao.converters
            // Like the lucid filter, this matches only a stored 1 in the recurring column and
            // sorts newest first by date.
            val _sql: String = "SELECT * FROM dreams WHERE userId = ? AND recurring = 1 ORDER BY date DESC"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, argument)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfIsLucid: Int = getColumnIndexOrThrow(_stmt, "isLucid")
                val _columnIndexOfRecurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
                val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
                val _columnIndexOfClarity: Int = getColumnIndexOrThrow(_stmt, "clarity")
                val _columnIndexOfEmotions: Int = getColumnIndexOrThrow(_stmt, "emotions")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfAnalysisCount: Int = getColumnIndexOrThrow(_stmt, "analysisCount")
                val _columnIndexOfAnalysisVersion: Int = getColumnIndexOrThrow(_stmt, "analysisVersion")
                val _columnIndexOfTaxonomyVersion: Int = getColumnIndexOrThrow(_stmt, "taxonomyVersion")
                val _columnIndexOfModelProvider: Int = getColumnIndexOrThrow(_stmt, "modelProvider")
                val _columnIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _columnIndexOfQualityScore: Int = getColumnIndexOrThrow(_stmt, "qualityScore")
                val _columnIndexOfEnrichmentJson: Int = getColumnIndexOrThrow(_stmt, "enrichmentJson")
                val _columnIndexOfEnrichmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrichmentStatus")
                val _columnIndexOfLucidityScore: Int = getColumnIndexOrThrow(_stmt, "lucidityScore")
                val _result: MutableList<DreamEntity> = ArrayList<DreamEntity>()
                // The loop collects every recurring dream of the user, and no matches give an
                // empty list.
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
                    val _tmpDate: java.time.LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    // The same non-null date rule applies: one bad date row fails the whole
                    // recurring query.
                    _tmpDate = checkNotNull(_dateConverter.toLocalDateTime(_tmp)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpMood: String?
                    if (_stmt.isNull(_columnIndexOfMood)) {
                        _tmpMood = null
                    } else {
                        _tmpMood = _stmt.getText(_columnIndexOfMood)
                    }
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    val _tmpIsLucid: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsLucid).toInt()
                    _tmpIsLucid = _tmp_1 != 0
                    val _tmpRecurring: Boolean
                    val _tmp_2: Int
                    // Every returned row passed recurring = 1, so this reads true for each entity
                    // in this branch.
                    _tmp_2 = _stmt.getLong(_columnIndexOfRecurring).toInt()
                    _tmpRecurring = _tmp_2 != 0
                    val _tmpIntensity: Int
                    _tmpIntensity = _stmt.getLong(_columnIndexOfIntensity).toInt()
                    val _tmpClarity: Int
                    _tmpClarity = _stmt.getLong(_columnIndexOfClarity).toInt()
                    val _tmpEmotions: String
                    _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
                    val _tmpCreatedAt: java.time.LocalDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    _tmpCreatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_3)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpUpdatedAt: java.time.LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    _tmpUpdatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_4)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                    val _tmpIsSynced: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_5 != 0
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
                        // A non-null quality score is narrowed from Long to Int in the same way as
                        // intensity and clarity.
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
                    val _tmp_6: Double
                    _tmp_6 = _stmt.getDouble(_columnIndexOfLucidityScore)
                    // The same double-to-Float narrowing applies as in the other branches.
                    _tmpLucidityScore = _tmp_6.toFloat()
                    // Keep this argument order identical to the other constructor calls in this
                    // class.
                    _item = DreamEntity(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpDate,_tmpMood,_tmpTags,_tmpIsLucid,_tmpRecurring,_tmpIntensity,_tmpClarity,_tmpEmotions,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsSynced,_tmpAnalysisCount,_tmpAnalysisVersion,_tmpTaxonomyVersion,_tmpModelProvider,_tmpModelName,_tmpQualityScore,_tmpEnrichmentJson,_tmpEnrichmentStatus,_tmpLucidityScore)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally means the statement is never left open on a connection handed
                // in by the caller.
                _stmt.close()
            }
        }
    }

    /**
     * Shared by query kinds 2 and 3. It binds the argument as a dream id and reads at most one
     * row, returning the mapped entity, or null when no row has that id.
     */
    private fun queryDreamById(connection: SQLiteConnection): Any? {
        val _dateConverter = dao.converters
        // LIMIT 1 lets SQLite stop after the first match, which fits the single step call below.
        val _sql: String = "SELECT * FROM dreams WHERE id = ? LIMIT 1"
        // As in the list branches, this method owns the statement and closes it in finally.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Here the single parameter is matched against the id column, not userId.
            _stmt.bindText(_argIndex, argument)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
            val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
            val _columnIndexOfIsLucid: Int = getColumnIndexOrThrow(_stmt, "isLucid")
            val _columnIndexOfRecurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
            val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
            val _columnIndexOfClarity: Int = getColumnIndexOrThrow(_stmt, "clarity")
            val _columnIndexOfEmotions: Int = getColumnIndexOrThrow(_stmt, "emotions")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
            val _columnIndexOfAnalysisCount: Int = getColumnIndexOrThrow(_stmt, "analysisCount")
            val _columnIndexOfAnalysisVersion: Int = getColumnIndexOrThrow(_stmt, "analysisVersion")
            val _columnIndexOfTaxonomyVersion: Int = getColumnIndexOrThrow(_stmt, "taxonomyVersion")
            val _columnIndexOfModelProvider: Int = getColumnIndexOrThrow(_stmt, "modelProvider")
            val _columnIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
            val _columnIndexOfQualityScore: Int = getColumnIndexOrThrow(_stmt, "qualityScore")
            val _columnIndexOfEnrichmentJson: Int = getColumnIndexOrThrow(_stmt, "enrichmentJson")
            val _columnIndexOfEnrichmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrichmentStatus")
            val _columnIndexOfLucidityScore: Int = getColumnIndexOrThrow(_stmt, "lucidityScore")
            // Declared without a value so that each path of the if below must assign it exactly
            // once.
            val _result: DreamEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpContent: String
                _tmpContent = _stmt.getText(_columnIndexOfContent)
                val _tmpDate: java.time.LocalDateTime
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                // A stored dream with a NULL or unconvertible date makes the lookup throw instead
                // of returning null, so a caller cannot tell this from other failures by the
                // return value.
                _tmpDate = checkNotNull(_dateConverter.toLocalDateTime(_tmp)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                val _tmpMood: String?
                if (_stmt.isNull(_columnIndexOfMood)) {
                    _tmpMood = null
                } else {
                    _tmpMood = _stmt.getText(_columnIndexOfMood)
                }
                val _tmpTags: String
                _tmpTags = _stmt.getText(_columnIndexOfTags)
                val _tmpIsLucid: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsLucid).toInt()
                _tmpIsLucid = _tmp_1 != 0
                val _tmpRecurring: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfRecurring).toInt()
                _tmpRecurring = _tmp_2 != 0
                val _tmpIntensity: Int
                _tmpIntensity = _stmt.getLong(_columnIndexOfIntensity).toInt()
                val _tmpClarity: Int
                _tmpClarity = _stmt.getLong(_columnIndexOfClarity).toInt()
                val _tmpEmotions: String
                _tmpEmotions = _stmt.getText(_columnIndexOfEmotions)
                val _tmpCreatedAt: java.time.LocalDateTime
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
                }
                _tmpCreatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_3)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                val _tmpUpdatedAt: java.time.LocalDateTime
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfUpdatedAt)
                }
                // The updatedAt column gets the same non-null enforcement as date and createdAt.
                _tmpUpdatedAt = checkNotNull(_dateConverter.toLocalDateTime(_tmp_4)) { "Expected NON-NULL 'java.time.LocalDateTime', but it was NULL." }
                val _tmpIsSynced: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                _tmpIsSynced = _tmp_5 != 0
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
                    // A NULL quality score becomes a null field, not 0, matching the list queries.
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
                val _tmp_6: Double
                _tmp_6 = _stmt.getDouble(_columnIndexOfLucidityScore)
                _tmpLucidityScore = _tmp_6.toFloat()
                // The field mapping here is the same as in the list branches, so a change to
                // DreamEntity's constructor must be made in all four places.
                _result = DreamEntity(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpDate,_tmpMood,_tmpTags,_tmpIsLucid,_tmpRecurring,_tmpIntensity,_tmpClarity,_tmpEmotions,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsSynced,_tmpAnalysisCount,_tmpAnalysisVersion,_tmpTaxonomyVersion,_tmpModelProvider,_tmpModelName,_tmpQualityScore,_tmpEnrichmentJson,_tmpEnrichmentStatus,_tmpLucidityScore)
            } else {
                // No row with that id gives null rather than an exception.
                _result = null
            }
            // The return inside try still runs the finally block, so the statement is closed after
            // the value has been computed.
            return _result
        } finally {
            // Runs on the null result, on a found row and on any exception thrown while mapping.
            _stmt.close()
        }
    }

    /**
     * The constants are private, so only this class can name them; outside callers must pass the
     * matching integers directly.
     */
    private companion object {
        /**
         * Selects every dream of the user given as the argument, newest first.
         */
        const val QUERY_DREAMS_BY_USER = 0
        /**
         * Selects only the user's dreams whose isLucid column equals 1.
         */
        const val QUERY_LUCID_DREAMS = 1
        /**
         * Selects a single dream by id through queryDreamById.
         */
        const val QUERY_DREAM_BY_ID = 2
        /**
         * Runs the same by-id lookup as QUERY_DREAM_BY_ID, giving the same result for the same
         * argument.
         */
        const val QUERY_DREAM_BY_ID_ALT = 3
    }
}
