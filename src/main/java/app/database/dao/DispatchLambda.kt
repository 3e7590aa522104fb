/*
 * Runs one of five SQLite queries, chosen by kind, on the connection passed to invoke, with its
 * arguments supplied through four untyped captured slots. Kinds 3 and 6 are updates that return
 * Unit. Kind 4 returns the newest matching analysis or null, kind 5 a newest-first list of a
 * user's dreams in a range, and kind 7 one pattern row or null. Each body binds parameters from
 * index 1 in placeholder order, resolves column indexes by name, parses timestamps through a DAO's
 * converters and closes its statement in finally, so the slot contents must match what the chosen
 * kind casts them to.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.PatternEntity
import java.time.LocalDateTime

// The DAO bodies of the merged lambda class app/dream/data/DispatchLambda.kt, moved here with
// their kind numbers; `materialize` selects which one runs.
class DispatchLambda(primary: Any?, secondary: Any?, second: Any?, converters: Any?, materialize: Int) : (Any?) -> Any?
{
	/**
	 * The slots have no fixed meaning. Kind 7 reads them as String, String, NotificationDaoImpl
	 * and LocalDateTime; kind 6 as SQL text, NotificationDaoImpl, LocalDateTime and an id list;
	 * kind 5 as three Strings and a DreamDaoImpl; kind 4 as three Strings and an AnalysisDaoImpl;
	 * kind 3 as image, variant, nullable prompt and id.
	 */
	val captured0: Any? = primary
	val captured1: Any? = secondary
	val captured2: Any? = second
	val captured3: Any? = converters
	/**
	 * Fixed at construction, so one instance always runs the same body.
	 */
	val kind: Int = materialize

	/**
	 * Looks up one patterns row that matches the type and content and was created after the
	 * captured cutoff. The captured slots must hold a String, a String, a NotificationDaoImpl and
	 * a LocalDateTime, in that order, or the casts throw ClassCastException.
	 */
	private fun findLatestPattern(_connection: SQLiteConnection): PatternEntity?
	{
		// The casts happen before prepare, so a wrong slot type throws without opening a
		// statement.
		val patternTypeArg = captured0 as String
		val contentArg = captured1 as String
		// The NotificationDaoImpl slot only lends its converters; nothing else on the DAO is used
		// here.
		val _converters = (captured2 as NotificationDaoImpl).__converters
		// withinDays holds a LocalDateTime, and only rows created strictly after it match.
		val withinDays = captured3 as LocalDateTime
		// LIMIT 1 with no ORDER BY returns an arbitrary matching row, not necessarily the newest.
		// The function yields at most one entity, or null when nothing matches.
		val _sql: String = "\n        SELECT * FROM patterns\n        WHERE patternType = ?\n        AND content = ?\n        AND createdAt > ?\n        LIMIT 1\n    "
		// Prepared after all four casts succeed, so only bind, read and conversion failures happen
		// while the statement is open.
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try
		{
			// SQLite parameters are numbered from 1, and each bind advances the index to the next
			// placeholder.
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, patternTypeArg)
			_argIndex = _argIndex + 1
			_stmt.bindText(_argIndex, contentArg)
			_argIndex = _argIndex + 1
			// If the converter returns null, the createdAt > ? test is never true, so the query
			// returns no row and the result is null.
			val _tmpWithinDays: String? = _converters.fromLocalDateTime(withinDays)
			if (_tmpWithinDays == null)
			{
				_stmt.bindNull(_argIndex)
			}
			else
			{
				// The cutoff goes in as text, so createdAt > ? compares strings in the converter's
				// format.
				_stmt.bindText(_argIndex, _tmpWithinDays)
			}
			// Column indexes are resolved once before stepping, and getColumnIndexOrThrow fails if
			// the result set lacks a column. The entity constructor depends on every one of these
			// columns.
			val id: Int = getColumnIndexOrThrow(_stmt, "id")
			val patternType: Int = getColumnIndexOrThrow(_stmt, "patternType")
			val content: Int = getColumnIndexOrThrow(_stmt, "content")
			val frequency: Int = getColumnIndexOrThrow(_stmt, "frequency")
			val confidence: Int = getColumnIndexOrThrow(_stmt, "confidence")
			val layer: Int = getColumnIndexOrThrow(_stmt, "layer")
			val detailsJson: Int = getColumnIndexOrThrow(_stmt, "detailsJson")
			val notified: Int = getColumnIndexOrThrow(_stmt, "notified")
			val userDismissed: Int = getColumnIndexOrThrow(_stmt, "userDismissed")
			val createdAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
			val _result: PatternEntity?
			if (_stmt.step())
			{
				// Integer columns come back as Long and are narrowed to Int, and the confidence
				// column is narrowed from Double to Float.
				val _tmpId: Int = _stmt.getLong(id).toInt()
				val _tmpPatternType: String = _stmt.getText(patternType)
				// patternType and content are required text, read without a NULL check.
				val _tmpContent: String = _stmt.getText(content)
				val _tmpFrequency: Int = _stmt.getLong(frequency).toInt()
				val _tmpConfidence: Float = _stmt.getDouble(confidence).toFloat()
				val _tmpLayer: Int = _stmt.getLong(layer).toInt()
				// detailsJson is the one nullable column; SQL NULL becomes Kotlin null.
				val _tmpDetailsJson: String? = if (_stmt.isNull(detailsJson)) null else _stmt.getText(detailsJson)
				// Flags are stored as integers, and any nonzero value reads as true: 2 gives true,
				// 0 gives false.
				val _tmpNotified: Boolean = _stmt.getLong(notified).toInt() != 0
				val _tmpUserDismissed: Boolean = _stmt.getLong(userDismissed).toInt() != 0
				// createdAt must be present and convertible; a NULL or unparseable value ends the
				// read with IllegalStateException instead of building a partial entity.
				val _tmpCreatedAt: LocalDateTime = _converters.toLocalDateTime(if (_stmt.isNull(createdAt)) null else _stmt.getText(createdAt))
					?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
				// Arguments are passed by position, so their order must match PatternEntity's
				// constructor.
				_result = PatternEntity(_tmpId, _tmpPatternType, _tmpContent, _tmpFrequency, _tmpConfidence, _tmpLayer,
					_tmpDetailsJson, _tmpNotified, _tmpUserDismissed, _tmpCreatedAt)
			}
			else
			{
				_result = null
			}
			// Returned from inside try, so finally still closes the statement before the caller
			// gets the result.
			return _result
		}
		finally
		{
			// Closing in finally releases the prepared statement even when binding, a cast or a
			// converter throws.
			_stmt.close()
		}
	}

	/**
	 * Routes to one body by kind. Each branch reads the four captured slots with different types,
	 * so a kind must always be paired with the slot layout its branch expects. Only kinds 3 to 7
	 * are DAO bodies; any other kind throws.
	 */
	override fun invoke(p1: Any?): Any? = when (kind)
		{
			// Kind 7 delegates to findLatestPattern, the only body kept in its own function.
			7 ->
			{
				// The connection is the only invoke argument; the query's inputs all come from the
				// captured slots.
				findLatestPattern(p1 as SQLiteConnection)
			}
			
			// Kind 6 binds a converted timestamp and a list of ids into caller-supplied SQL and
			// runs it once.
			6 -> 
			{
				val _connection: SQLiteConnection = p1 as SQLiteConnection
				// The statement text comes from the caller because its placeholder count depends
				// on how many ids are passed.
				val _sql: String = captured0 as String
				val dao: NotificationDaoImpl = captured1 as NotificationDaoImpl
				// readTime goes through the NotificationDaoImpl's converters before binding, like
				// the cutoff in kind 7.
				val readTime: LocalDateTime = captured2 as LocalDateTime
				// The cast to List<Int> is unchecked; a list with other element types fails later,
				// when the loop reads each item as Int.
				val notificationIds: List<Int> = captured3 as List<Int>
				val _stmt: SQLiteStatement = _connection.prepare(_sql)
				try
				{
					// A null result from the converter is bound as SQL NULL rather than text. In
					// SQL, comparing against NULL is never true.
					val _tmpDate: String? = dao.__converters.fromLocalDateTime(readTime)
					if (_tmpDate == null)
					{
						_stmt.bindNull(1)
					}
					else
					{
						_stmt.bindText(1, _tmpDate)
					}
					// The parameter after the timestamp is numbered 2 onward, one per id, so the
					// SQL in captured0 must hold exactly 1 + notificationIds.size placeholders in
					// that order. An empty list binds nothing after the timestamp.
					var _argIndex: Int = 2
					for (_item in notificationIds)
					{
						// Example: ids [4, 9] bind the timestamp at 1, 4 at 2 and 9 at 3, so the
						// SQL needs three placeholders.
						_stmt.bindLong(_argIndex, _item.toLong())
						_argIndex = _argIndex + 1
					}
					// A single step runs the whole write; it returns no rows, and matching nothing
					// is not an error.
					_stmt.step()
				}
				finally
				{
					_stmt.close()
				}
				Unit
			}
			
			// Kind 5 lists one user's dreams between two bound strings, newest first.
			5 -> 
			{
				val _connection: SQLiteConnection = p1 as SQLiteConnection
				// The range bounds arrive as Strings and are bound unchanged; only values read
				// back go through the converters.
				val userIdArg: String = captured0 as String
				val startDate: String = captured1 as String
				val endDate: String = captured2 as String
				// The DreamDaoImpl slot only lends its converters, which parse the three timestamp
				// columns of each row.
				val _converters = (captured3 as DreamDaoImpl).__converters
				// BETWEEN is inclusive on both ends and compares the bound strings as text. The
				// dates therefore need to sort the same way the stored date column does for the
				// range to be correct.
				val _sql: String = "SELECT * FROM dreams WHERE userId = ? AND date BETWEEN ? AND ? ORDER BY date DESC"
				val _stmt: SQLiteStatement = _connection.prepare(_sql)
				try
				{
					var _argIndex: Int = 1
					// userId, startDate and endDate fill the three placeholders in that order; if
					// startDate sorts after endDate, BETWEEN matches nothing and the list is
					// empty.
					_stmt.bindText(_argIndex, userIdArg)
					_argIndex = _argIndex + 1
					_stmt.bindText(_argIndex, startDate)
					_argIndex = _argIndex + 1
					_stmt.bindText(_argIndex, endDate)
					// Looked up once here and reused for every row in the loop below.
					val id: Int = getColumnIndexOrThrow(_stmt, "id")
					val userId: Int = getColumnIndexOrThrow(_stmt, "userId")
					val title: Int = getColumnIndexOrThrow(_stmt, "title")
					val content: Int = getColumnIndexOrThrow(_stmt, "content")
					val date: Int = getColumnIndexOrThrow(_stmt, "date")
					val mood: Int = getColumnIndexOrThrow(_stmt, "mood")
					val tags: Int = getColumnIndexOrThrow(_stmt, "tags")
					val isLucid: Int = getColumnIndexOrThrow(_stmt, "isLucid")
					val recurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
					val intensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
					val clarity: Int = getColumnIndexOrThrow(_stmt, "clarity")
					val emotions: Int = getColumnIndexOrThrow(_stmt, "emotions")
					val createdAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
					val updatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
					val isSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
					val analysisCount: Int = getColumnIndexOrThrow(_stmt, "analysisCount")
					val analysisVersion: Int = getColumnIndexOrThrow(_stmt, "analysisVersion")
					val taxonomyVersion: Int = getColumnIndexOrThrow(_stmt, "taxonomyVersion")
					val modelProvider: Int = getColumnIndexOrThrow(_stmt, "modelProvider")
					val modelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
					val qualityScore: Int = getColumnIndexOrThrow(_stmt, "qualityScore")
					val enrichmentJson: Int = getColumnIndexOrThrow(_stmt, "enrichmentJson")
					val enrichmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrichmentStatus")
					val lucidityScore: Int = getColumnIndexOrThrow(_stmt, "lucidityScore")
					val _result: MutableList<DreamEntity> = ArrayList()
					// Every matching row is collected newest-first. When no row matches, an empty
					// list is returned, never null.
					while (_stmt.step())
					{
						val _tmpId: String = _stmt.getText(id)
						val _tmpUserId: String = _stmt.getText(userId)
						val _tmpTitle: String = _stmt.getText(title)
						val _tmpContent: String = _stmt.getText(content)
						// date, createdAt and updatedAt are all required; any NULL among them
						// fails the whole query instead of skipping that row.
						val _tmpDate: LocalDateTime = _converters.toLocalDateTime(if (_stmt.isNull(date)) null else _stmt.getText(date))
							?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
						// mood, qualityScore and enrichmentJson are the nullable columns; the rest
						// are read as required values.
						val _tmpMood: String? = if (_stmt.isNull(mood)) null else _stmt.getText(mood)
						val _tmpTags: String = _stmt.getText(tags)
						// isLucid, recurring and isSynced treat any nonzero integer as true.
						val _tmpIsLucid: Boolean = _stmt.getLong(isLucid).toInt() != 0
						val _tmpRecurring: Boolean = _stmt.getLong(recurring).toInt() != 0
						val _tmpIntensity: Int = _stmt.getLong(intensity).toInt()
						val _tmpClarity: Int = _stmt.getLong(clarity).toInt()
						val _tmpEmotions: String = _stmt.getText(emotions)
						val _tmpCreatedAt: LocalDateTime = _converters.toLocalDateTime(if (_stmt.isNull(createdAt)) null else _stmt.getText(createdAt))
							?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
						val _tmpUpdatedAt: LocalDateTime = _converters.toLocalDateTime(if (_stmt.isNull(updatedAt)) null else _stmt.getText(updatedAt))
							?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
						val _tmpIsSynced: Boolean = _stmt.getLong(isSynced).toInt() != 0
						// analysisCount is narrowed from Long like the other integer columns.
						val _tmpAnalysisCount: Int = _stmt.getLong(analysisCount).toInt()
						val _tmpAnalysisVersion: String = _stmt.getText(analysisVersion)
						val _tmpTaxonomyVersion: String = _stmt.getText(taxonomyVersion)
						val _tmpModelProvider: String = _stmt.getText(modelProvider)
						val _tmpModelName: String = _stmt.getText(modelName)
						val _tmpQualityScore: Int? = if (_stmt.isNull(qualityScore)) null else _stmt.getLong(qualityScore).toInt()
						val _tmpEnrichmentJson: String? = if (_stmt.isNull(enrichmentJson)) null else _stmt.getText(enrichmentJson)
						// enrichmentStatus is required text, even though enrichmentJson may be
						// null.
						val _tmpEnrichmentStatus: String = _stmt.getText(enrichmentStatus)
						// getDouble is narrowed to Float, so very precise stored scores lose
						// precision.
						val _tmpLucidityScore: Float = _stmt.getDouble(lucidityScore).toFloat()
						// The 24 values are passed by position and must stay in DreamEntity's
						// constructor order, with createdAt before updatedAt, for example.
						_result.add(DreamEntity(_tmpId, _tmpUserId, _tmpTitle, _tmpContent, _tmpDate, _tmpMood, _tmpTags,
							_tmpIsLucid, _tmpRecurring, _tmpIntensity, _tmpClarity, _tmpEmotions, _tmpCreatedAt, _tmpUpdatedAt,
							_tmpIsSynced, _tmpAnalysisCount, _tmpAnalysisVersion, _tmpTaxonomyVersion, _tmpModelProvider,
							_tmpModelName, _tmpQualityScore, _tmpEnrichmentJson, _tmpEnrichmentStatus, _tmpLucidityScore))
					}
					// The list is the branch's value, returned once finally has closed the
					// statement.
					_result
				}
				finally
				{
					// Runs even when a NULL timestamp throws midway, and the rows collected so far
					// are then lost with the exception.
					_stmt.close()
				}
			}
			
			4 -> 
			{
				val _connection: SQLiteConnection = p1 as SQLiteConnection
				// Three text keys select the row: the dream id, type and language must all match
				// exactly.
				val dreamIdArg: String = captured0 as String
				val typeArg: String = captured1 as String
				val langArg: String = captured2 as String
				// Only createdAt and visionLastRefinementAppliedAt go through these converters;
				// every other column is read raw.
				val _converters = (captured3 as AnalysisDaoImpl).__converters
				// Among analyses for one dream, type and language, only the most recent by
				// createdAt is returned, or null when there is none.
				val _sql: String = 
					"SELECT * FROM analyses WHERE dreamId = ? AND type = ? AND lang = ? ORDER BY createdAt DESC LIMIT 1"
				val _stmt: SQLiteStatement = _connection.prepare(_sql)
				try
				{
					// The binds follow the three placeholders in order: dreamId, type, lang.
					var _argIndex: Int = 1
					_stmt.bindText(_argIndex, dreamIdArg)
					_argIndex = _argIndex + 1
					_stmt.bindText(_argIndex, typeArg)
					_argIndex = _argIndex + 1
					_stmt.bindText(_argIndex, langArg)
					// All 48 column indexes are resolved before stepping, so the full analyses
					// schema must be present even for a dream with no analysis.
					val id: Int = getColumnIndexOrThrow(_stmt, "id")
					val dreamId: Int = getColumnIndexOrThrow(_stmt, "dreamId")
					val type: Int = getColumnIndexOrThrow(_stmt, "type")
					val interpretation: Int = getColumnIndexOrThrow(_stmt, "interpretation")
					val symbols: Int = getColumnIndexOrThrow(_stmt, "symbols")
					val themes: Int = getColumnIndexOrThrow(_stmt, "themes")
					val emotions: Int = getColumnIndexOrThrow(_stmt, "emotions")
					val recommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
					val insights: Int = getColumnIndexOrThrow(_stmt, "insights")
					val coreInsight: Int = getColumnIndexOrThrow(_stmt, "coreInsight")
					val createdAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
					val isSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
					val structuralType: Int = getColumnIndexOrThrow(_stmt, "structuralType")
					val agencyScore: Int = getColumnIndexOrThrow(_stmt, "agencyScore")
					val dreamEgoRole: Int = getColumnIndexOrThrow(_stmt, "dreamEgoRole")
					val dramaticExposition: Int = getColumnIndexOrThrow(_stmt, "dramaticExposition")
					val dramaticDevelopment: Int = getColumnIndexOrThrow(_stmt, "dramaticDevelopment")
					val dramaticCrisis: Int = getColumnIndexOrThrow(_stmt, "dramaticCrisis")
					val dramaticResolution: Int = getColumnIndexOrThrow(_stmt, "dramaticResolution")
					val coreEmotions: Int = getColumnIndexOrThrow(_stmt, "coreEmotions")
					val hypotheses: Int = getColumnIndexOrThrow(_stmt, "hypotheses")
					val compensationNote: Int = getColumnIndexOrThrow(_stmt, "compensationNote")
					val integrationQuestions: Int = getColumnIndexOrThrow(_stmt, "integrationQuestions")
					val creativeIntegration: Int = getColumnIndexOrThrow(_stmt, "creativeIntegration")
					val atmospherePrimary: Int = getColumnIndexOrThrow(_stmt, "atmospherePrimary")
					val atmospherePrimaryIntensity: Int = getColumnIndexOrThrow(_stmt, "atmospherePrimaryIntensity")
					val atmosphereSecondary: Int = getColumnIndexOrThrow(_stmt, "atmosphereSecondary")
					val atmosphereSecondaryIntensity: Int = getColumnIndexOrThrow(_stmt, "atmosphereSecondaryIntensity")
					val lang: Int = getColumnIndexOrThrow(_stmt, "lang")
					val visionImageBase64: Int = getColumnIndexOrThrow(_stmt, "visionImageBase64")
					val visionVariant: Int = getColumnIndexOrThrow(_stmt, "visionVariant")
					val visionPrompt: Int = getColumnIndexOrThrow(_stmt, "visionPrompt")
					val visionSceneHistory: Int = getColumnIndexOrThrow(_stmt, "visionSceneHistory")
					val visionEmotionHistory: Int = getColumnIndexOrThrow(_stmt, "visionEmotionHistory")
					val visionSymbolHistory: Int = getColumnIndexOrThrow(_stmt, "visionSymbolHistory")
					val visionSelectedIndex: Int = getColumnIndexOrThrow(_stmt, "visionSelectedIndex")
					val visionLastRefinement: Int = getColumnIndexOrThrow(_stmt, "visionLastRefinement")
					val visionLastRefinementAppliedAt: Int = getColumnIndexOrThrow(_stmt, "visionLastRefinementAppliedAt")
					val visionMetadataV6: Int = getColumnIndexOrThrow(_stmt, "visionMetadataV6")
					val aetherTagsJson: Int = getColumnIndexOrThrow(_stmt, "aetherTagsJson")
					val emotionalEchoJson: Int = getColumnIndexOrThrow(_stmt, "emotionalEchoJson")
					val symbolAlternatives: Int = getColumnIndexOrThrow(_stmt, "symbolAlternatives")
					val evidencedHypotheses: Int = getColumnIndexOrThrow(_stmt, "evidencedHypotheses")
					val methodologicalConfidence: Int = getColumnIndexOrThrow(_stmt, "methodologicalConfidence")
					val linguisticMarkersJson: Int = getColumnIndexOrThrow(_stmt, "linguisticMarkersJson")
					val nullHypothesesJson: Int = getColumnIndexOrThrow(_stmt, "nullHypothesesJson")
					val ptsdFlag: Int = getColumnIndexOrThrow(_stmt, "ptsdFlag")
					val ptsdNote: Int = getColumnIndexOrThrow(_stmt, "ptsdNote")
					// Only the first row is read; with LIMIT 1 and the descending order, that row
					// is the newest.
					val _result: AnalysisEntity?
					if (_stmt.step())
					{
						// The first eight text columns and lang are required and read directly;
						// the others check isNull first.
						val _tmpId: String = _stmt.getText(id)
						val _tmpDreamId: String = _stmt.getText(dreamId)
						val _tmpType: String = _stmt.getText(type)
						val _tmpInterpretation: String = _stmt.getText(interpretation)
						val _tmpSymbols: String = _stmt.getText(symbols)
						val _tmpThemes: String = _stmt.getText(themes)
						val _tmpEmotions: String = _stmt.getText(emotions)
						val _tmpRecommendations: String = _stmt.getText(recommendations)
						val _tmpInsights: String? = if (_stmt.isNull(insights)) null else _stmt.getText(insights)
						val _tmpCoreInsight: String? = if (_stmt.isNull(coreInsight)) null else _stmt.getText(coreInsight)
						// A NULL createdAt ends the read with IllegalStateException, as in the
						// other bodies.
						val _tmpCreatedAt: LocalDateTime = _converters.toLocalDateTime(if (_stmt.isNull(createdAt)) null else _stmt.getText(createdAt))
							?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
						val _tmpIsSynced: Boolean = _stmt.getLong(isSynced).toInt() != 0
						val _tmpStructuralType: String? = if (_stmt.isNull(structuralType)) null else _stmt.getText(structuralType)
						// Nullable integers such as agencyScore and the two atmosphere intensities
						// become Int? after narrowing from Long.
						val _tmpAgencyScore: Int? = if (_stmt.isNull(agencyScore)) null else _stmt.getLong(agencyScore).toInt()
						val _tmpDreamEgoRole: String? = if (_stmt.isNull(dreamEgoRole)) null else _stmt.getText(dreamEgoRole)
						val _tmpDramaticExposition: String? = if (_stmt.isNull(dramaticExposition)) null else _stmt.getText(dramaticExposition)
						val _tmpDramaticDevelopment: String? = if (_stmt.isNull(dramaticDevelopment)) null else _stmt.getText(dramaticDevelopment)
						val _tmpDramaticCrisis: String? = if (_stmt.isNull(dramaticCrisis)) null else _stmt.getText(dramaticCrisis)
						val _tmpDramaticResolution: String? = if (_stmt.isNull(dramaticResolution)) null else _stmt.getText(dramaticResolution)
						val _tmpCoreEmotions: String? = if (_stmt.isNull(coreEmotions)) null else _stmt.getText(coreEmotions)
						val _tmpHypotheses: String? = if (_stmt.isNull(hypotheses)) null else _stmt.getText(hypotheses)
						val _tmpCompensationNote: String? = if (_stmt.isNull(compensationNote)) null else _stmt.getText(compensationNote)
						val _tmpIntegrationQuestions: String? = if (_stmt.isNull(integrationQuestions)) null else _stmt.getText(integrationQuestions)
						val _tmpCreativeIntegration: String? = if (_stmt.isNull(creativeIntegration)) null else _stmt.getText(creativeIntegration)
						val _tmpAtmospherePrimary: String? = if (_stmt.isNull(atmospherePrimary)) null else _stmt.getText(atmospherePrimary)
						val _tmpAtmospherePrimaryIntensity: Int? = if (_stmt.isNull(atmospherePrimaryIntensity)) null else _stmt.getLong(atmospherePrimaryIntensity).toInt()
						val _tmpAtmosphereSecondary: String? = if (_stmt.isNull(atmosphereSecondary)) null else _stmt.getText(atmosphereSecondary)
						val _tmpAtmosphereSecondaryIntensity: Int? = if (_stmt.isNull(atmosphereSecondaryIntensity)) null else _stmt.getLong(atmosphereSecondaryIntensity).toInt()
						// lang is the value the query filtered on, read back as required text.
						val _tmpLang: String = _stmt.getText(lang)
						val _tmpVisionImageBase64: String? = if (_stmt.isNull(visionImageBase64)) null else _stmt.getText(visionImageBase64)
						val _tmpVisionVariant: String? = if (_stmt.isNull(visionVariant)) null else _stmt.getText(visionVariant)
						val _tmpVisionPrompt: String? = if (_stmt.isNull(visionPrompt)) null else _stmt.getText(visionPrompt)
						val _tmpVisionSceneHistory: String? = if (_stmt.isNull(visionSceneHistory)) null else _stmt.getText(visionSceneHistory)
						val _tmpVisionEmotionHistory: String? = if (_stmt.isNull(visionEmotionHistory)) null else _stmt.getText(visionEmotionHistory)
						val _tmpVisionSymbolHistory: String? = if (_stmt.isNull(visionSymbolHistory)) null else _stmt.getText(visionSymbolHistory)
						// visionSelectedIndex is read as text, so the entity receives it as a
						// String.
						val _tmpVisionSelectedIndex: String? = if (_stmt.isNull(visionSelectedIndex)) null else _stmt.getText(visionSelectedIndex)
						val _tmpVisionLastRefinement: String? = if (_stmt.isNull(visionLastRefinement)) null else _stmt.getText(visionLastRefinement)
						// Unlike createdAt, this timestamp is optional: a NULL column or a null
						// conversion stays null instead of throwing.
						val _tmpVisionLastRefinementAppliedAt: LocalDateTime? = _converters.toLocalDateTime(
							if (_stmt.isNull(visionLastRefinementAppliedAt)) null else _stmt.getText(visionLastRefinementAppliedAt))
						val _tmpVisionMetadataV6: String? = if (_stmt.isNull(visionMetadataV6)) null else _stmt.getText(visionMetadataV6)
						val _tmpAetherTagsJson: String? = if (_stmt.isNull(aetherTagsJson)) null else _stmt.getText(aetherTagsJson)
						val _tmpEmotionalEchoJson: String? = if (_stmt.isNull(emotionalEchoJson)) null else _stmt.getText(emotionalEchoJson)
						val _tmpSymbolAlternatives: String? = if (_stmt.isNull(symbolAlternatives)) null else _stmt.getText(symbolAlternatives)
						val _tmpEvidencedHypotheses: String? = if (_stmt.isNull(evidencedHypotheses)) null else _stmt.getText(evidencedHypotheses)
						val _tmpMethodologicalConfidence: String? = if (_stmt.isNull(methodologicalConfidence)) null else _stmt.getText(methodologicalConfidence)
						val _tmpLinguisticMarkersJson: String? = if (_stmt.isNull(linguisticMarkersJson)) null else _stmt.getText(linguisticMarkersJson)
						val _tmpNullHypothesesJson: String? = if (_stmt.isNull(nullHypothesesJson)) null else _stmt.getText(nullHypothesesJson)
						// ptsdFlag is a required integer, and nonzero reads as true.
						val _tmpPtsdFlag: Boolean = _stmt.getLong(ptsdFlag).toInt() != 0
						val _tmpPtsdNote: String? = if (_stmt.isNull(ptsdNote)) null else _stmt.getText(ptsdNote)
						// All 48 values go to AnalysisEntity by position, so this order must
						// follow its constructor.
						_result = AnalysisEntity(_tmpId, _tmpDreamId, _tmpType, _tmpInterpretation, _tmpSymbols, _tmpThemes,
							_tmpEmotions, _tmpRecommendations, _tmpInsights, _tmpCoreInsight, _tmpCreatedAt, _tmpIsSynced,
							_tmpStructuralType, _tmpAgencyScore, _tmpDreamEgoRole, _tmpDramaticExposition,
							_tmpDramaticDevelopment, _tmpDramaticCrisis, _tmpDramaticResolution, _tmpCoreEmotions,
							_tmpHypotheses, _tmpCompensationNote, _tmpIntegrationQuestions, _tmpCreativeIntegration,
							_tmpAtmospherePrimary, _tmpAtmospherePrimaryIntensity, _tmpAtmosphereSecondary,
							_tmpAtmosphereSecondaryIntensity, _tmpLang, _tmpVisionImageBase64, _tmpVisionVariant,
							_tmpVisionPrompt, _tmpVisionSceneHistory, _tmpVisionEmotionHistory, _tmpVisionSymbolHistory,
							_tmpVisionSelectedIndex, _tmpVisionLastRefinement, _tmpVisionLastRefinementAppliedAt,
							_tmpVisionMetadataV6, _tmpAetherTagsJson, _tmpEmotionalEchoJson, _tmpSymbolAlternatives,
							_tmpEvidencedHypotheses, _tmpMethodologicalConfidence, _tmpLinguisticMarkersJson,
							_tmpNullHypothesesJson, _tmpPtsdFlag, _tmpPtsdNote)
					}
					else
					{
						// No row for this dream, type and language gives null.
						_result = null
					}
					_result
				}
				finally
				{
					_stmt.close()
				}
			}
			
			// Kind 3 overwrites the vision image, variant and prompt of one analysis row.
			3 -> 
			{
				val _connection: SQLiteConnection = p1 as SQLiteConnection
				// The placeholders run image, variant, prompt, id, matching captured0 to captured3
				// in slot order.
				val _sql: String = 
					"UPDATE analyses SET visionImageBase64 = ?, visionVariant = ?, visionPrompt = ? WHERE id = ?"
				val imageBase64: String = captured0 as String
				val variant: String = captured1 as String
				// captured2, the prompt, is cast later at its own bind, since it is the only slot
				// that may be null.
				val analysisId: String = captured3 as String
				val _stmt: SQLiteStatement = _connection.prepare(_sql)
				try
				{
					var _argIndex: Int = 1
					_stmt.bindText(_argIndex, imageBase64)
					_argIndex = _argIndex + 1
					_stmt.bindText(_argIndex, variant)
					_argIndex = _argIndex + 1
					// The prompt slot may be null, which clears the column. The image and variant
					// slots must be non-null Strings.
					val prompt: String? = captured2 as String?
					if (prompt == null)
					{
						_stmt.bindNull(_argIndex)
					}
					else
					{
						_stmt.bindText(_argIndex, prompt)
					}
					_argIndex = _argIndex + 1
					// The id is the fourth parameter; an id with no row updates nothing and still
					// returns Unit.
					_stmt.bindText(_argIndex, analysisId)
					_stmt.step()
				}
				finally
				{
					// Closed in finally, so a ClassCastException from the prompt cast still
					// releases the statement.
					_stmt.close()
				}
				Unit
			}
			
			else -> throw IllegalArgumentException("No query for kind $kind")
		}
}
