/*
 * Writes whole analysis, dream or user rows with INSERT OR REPLACE, so a new id adds a row and an
 * existing id replaces the stored one. An integer kind, fixed at construction, picks both the SQL
 * text in createQuery and the branch of bind that fills its placeholders. The Room insert adapter
 * base prepares the statement from createQuery and calls bind once per entity. Date-time fields
 * pass through the converters held by the owning DAO, which is why the adapter keeps a reference
 * to it, and nullable fields become SQL NULL.
 */
package app.database.dao

import androidx.sqlite.SQLiteStatement as SqliteStatement
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.UserEntity
import androidx.room.EntityInsertAdapter as a_2
import java.time.LocalDateTime

/**
 * dao and kind must agree: kind 0 needs an AnalysisDaoImpl with AnalysisEntity values, kind 1 a
 * DreamDaoImpl with DreamEntity values, and any other kind a UserDaoImpl with UserEntity values; a
 * mismatch throws ClassCastException on the first bind.
 */
public class EntityUpsertAdapter(
  public val dao: Any,
  // 0: analyses, 1: dreams, anything else: users
  public val kind: Int,
) : a_2<Any>() {
  /**
   * Indexes are 1-based and follow the column list of the matching query; adding or reordering a
   * column means changing the list, the count of question marks and the bind index together, or
   * values land in the wrong columns.
   */
  override fun bind(statement: SqliteStatement, entity: Any) {
    when (kind) {
      // The DAO is cast only to reach its converters for the createdAt and
      // visionLastRefinementAppliedAt fields.
      0 ->  { val dao = this.dao as AnalysisDaoImpl
    val entity = entity as AnalysisEntity
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.dreamId)
      statement.bindText(3, entity.type)
      statement.bindText(4, entity.interpretation)
      statement.bindText(5, entity.symbols)
      statement.bindText(6, entity.themes)
      statement.bindText(7, entity.emotions)
      statement.bindText(8, entity.recommendations)
      // Each nullable field is checked first and bound as NULL when absent, because bindText and
      // bindLong take non-null values; the same pattern repeats for every optional column below.
      val _tmpInsights: String? = entity.insights
      if (_tmpInsights == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpInsights)
      }
      val _tmpCoreInsight: String? = entity.coreInsight
      if (_tmpCoreInsight == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpCoreInsight)
      }
      // The converter's result is itself checked for null, so a null result is stored as NULL at
      // index 11.
      val _tmpCreatedAt: String? = dao.__converters.fromLocalDateTime(entity.createdAt)
      if (_tmpCreatedAt == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpCreatedAt)
      }
      // SQLite has no boolean type, so isSynced is stored as 1 for true and 0 for false; a synced
      // analysis writes 1 at index 12.
      val _tmp: Int = if (entity.isSynced) 1 else 0
      statement.bindLong(12, _tmp.toLong())
      val _tmpStructuralType: String? = entity.structuralType
      if (_tmpStructuralType == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpStructuralType)
      }
      // Nullable integers such as agencyScore are converted to Long for bindLong; a null score is
      // stored as NULL, not as 0.
      val _tmpAgencyScore: Int? = entity.agencyScore
      if (_tmpAgencyScore == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpAgencyScore.toLong())
      }
      val _tmpDreamEgoRole: String? = entity.dreamEgoRole
      if (_tmpDreamEgoRole == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpDreamEgoRole)
      }
      val _tmpDramaticExposition: String? = entity.dramaticExposition
      if (_tmpDramaticExposition == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpDramaticExposition)
      }
      val _tmpDramaticDevelopment: String? = entity.dramaticDevelopment
      if (_tmpDramaticDevelopment == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpDramaticDevelopment)
      }
      val _tmpDramaticCrisis: String? = entity.dramaticCrisis
      if (_tmpDramaticCrisis == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpDramaticCrisis)
      }
      val _tmpDramaticResolution: String? = entity.dramaticResolution
      if (_tmpDramaticResolution == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpDramaticResolution)
      }
      val _tmpCoreEmotions: String? = entity.coreEmotions
      if (_tmpCoreEmotions == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmpCoreEmotions)
      }
      val _tmpHypotheses: String? = entity.hypotheses
      if (_tmpHypotheses == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmpHypotheses)
      }
      val _tmpCompensationNote: String? = entity.compensationNote
      if (_tmpCompensationNote == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpCompensationNote)
      }
      val _tmpIntegrationQuestions: String? = entity.integrationQuestions
      if (_tmpIntegrationQuestions == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpIntegrationQuestions)
      }
      val _tmpCreativeIntegration: String? = entity.creativeIntegration
      if (_tmpCreativeIntegration == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpCreativeIntegration)
      }
      val _tmpAtmospherePrimary: String? = entity.atmospherePrimary
      if (_tmpAtmospherePrimary == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpAtmospherePrimary)
      }
      val _tmpAtmospherePrimaryIntensity: Int? = entity.atmospherePrimaryIntensity
      if (_tmpAtmospherePrimaryIntensity == null) {
        statement.bindNull(26)
      } else {
        statement.bindLong(26, _tmpAtmospherePrimaryIntensity.toLong())
      }
      val _tmpAtmosphereSecondary: String? = entity.atmosphereSecondary
      if (_tmpAtmosphereSecondary == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmpAtmosphereSecondary)
      }
      val _tmpAtmosphereSecondaryIntensity: Int? = entity.atmosphereSecondaryIntensity
      if (_tmpAtmosphereSecondaryIntensity == null) {
        statement.bindNull(28)
      } else {
        statement.bindLong(28, _tmpAtmosphereSecondaryIntensity.toLong())
      }
      // lang is bound without a null check, as its field is non-null; index 29 sits between the
      // atmosphere columns and the vision columns.
      statement.bindText(29, entity.lang)
      val _tmpVisionImageBase64: String? = entity.visionImageBase64
      if (_tmpVisionImageBase64 == null) {
        statement.bindNull(30)
      } else {
        statement.bindText(30, _tmpVisionImageBase64)
      }
      val _tmpVisionVariant: String? = entity.visionVariant
      if (_tmpVisionVariant == null) {
        statement.bindNull(31)
      } else {
        statement.bindText(31, _tmpVisionVariant)
      }
      val _tmpVisionPrompt: String? = entity.visionPrompt
      if (_tmpVisionPrompt == null) {
        statement.bindNull(32)
      } else {
        statement.bindText(32, _tmpVisionPrompt)
      }
      val _tmpVisionSceneHistory: String? = entity.visionSceneHistory
      if (_tmpVisionSceneHistory == null) {
        statement.bindNull(33)
      } else {
        statement.bindText(33, _tmpVisionSceneHistory)
      }
      val _tmpVisionEmotionHistory: String? = entity.visionEmotionHistory
      if (_tmpVisionEmotionHistory == null) {
        statement.bindNull(34)
      } else {
        statement.bindText(34, _tmpVisionEmotionHistory)
      }
      val _tmpVisionSymbolHistory: String? = entity.visionSymbolHistory
      if (_tmpVisionSymbolHistory == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmpVisionSymbolHistory)
      }
      val _tmpVisionSelectedIndex: String? = entity.visionSelectedIndex
      if (_tmpVisionSelectedIndex == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmpVisionSelectedIndex)
      }
      val _tmpVisionLastRefinement: String? = entity.visionLastRefinement
      if (_tmpVisionLastRefinement == null) {
        statement.bindNull(37)
      } else {
        statement.bindText(37, _tmpVisionLastRefinement)
      }
      // This timestamp uses the same converter as createdAt in two steps, first the LocalDateTime
      // value and then its stored text, which binds as NULL when the converter returns null.
      val _tmpVisionLastRefinementAppliedAt: LocalDateTime? =
          entity.visionLastRefinementAppliedAt
      val _tmpVisionLastRefinementAppliedAt_1: String? =
          dao.__converters.fromLocalDateTime(_tmpVisionLastRefinementAppliedAt)
      if (_tmpVisionLastRefinementAppliedAt_1 == null) {
        statement.bindNull(38)
      } else {
        statement.bindText(38, _tmpVisionLastRefinementAppliedAt_1)
      }
      val _tmpVisionMetadataV6: String? = entity.visionMetadataV6
      if (_tmpVisionMetadataV6 == null) {
        statement.bindNull(39)
      } else {
        statement.bindText(39, _tmpVisionMetadataV6)
      }
      val _tmpAetherTagsJson: String? = entity.aetherTagsJson
      if (_tmpAetherTagsJson == null) {
        statement.bindNull(40)
      } else {
        statement.bindText(40, _tmpAetherTagsJson)
      }
      val _tmpEmotionalEchoJson: String? = entity.emotionalEchoJson
      if (_tmpEmotionalEchoJson == null) {
        statement.bindNull(41)
      } else {
        statement.bindText(41, _tmpEmotionalEchoJson)
      }
      val _tmpSymbolAlternatives: String? = entity.symbolAlternatives
      if (_tmpSymbolAlternatives == null) {
        statement.bindNull(42)
      } else {
        statement.bindText(42, _tmpSymbolAlternatives)
      }
      val _tmpEvidencedHypotheses: String? = entity.evidencedHypotheses
      if (_tmpEvidencedHypotheses == null) {
        statement.bindNull(43)
      } else {
        statement.bindText(43, _tmpEvidencedHypotheses)
      }
      val _tmpMethodologicalConfidence: String? = entity.methodologicalConfidence
      if (_tmpMethodologicalConfidence == null) {
        statement.bindNull(44)
      } else {
        statement.bindText(44, _tmpMethodologicalConfidence)
      }
      val _tmpLinguisticMarkersJson: String? = entity.linguisticMarkersJson
      if (_tmpLinguisticMarkersJson == null) {
        statement.bindNull(45)
      } else {
        statement.bindText(45, _tmpLinguisticMarkersJson)
      }
      val _tmpNullHypothesesJson: String? = entity.nullHypothesesJson
      if (_tmpNullHypothesesJson == null) {
        statement.bindNull(46)
      } else {
        statement.bindText(46, _tmpNullHypothesesJson)
      }
      // ptsdFlag is stored like isSynced, as 1 or 0, at index 47; ptsdNote at 48 fills the last of
      // the 48 placeholders.
      val _tmp_1: Int = if (entity.ptsdFlag) 1 else 0
      statement.bindLong(47, _tmp_1.toLong())
      val _tmpPtsdNote: String? = entity.ptsdNote
      if (_tmpPtsdNote == null) {
        statement.bindNull(48)
      } else {
        statement.bindText(48, _tmpPtsdNote)
      }
      }
      // Dream rows take 24 parameters; date, createdAt and updatedAt pass through the dream DAO's
      // converters, and the three booleans isLucid, recurring and isSynced are stored as 1 or 0.
      1 ->  { val dao = this.dao as DreamDaoImpl
    val entity = entity as DreamEntity
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.userId)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.content)
      // date is converted the same way as createdAt, and a null result is stored as NULL at index
      // 5.
      val _tmpDate: String? = dao.__converters.fromLocalDateTime(entity.date)
      if (_tmpDate == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpDate)
      }
      val _tmpMood: String? = entity.mood
      if (_tmpMood == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMood)
      }
      statement.bindText(7, entity.tags)
      val _tmp: Int = if (entity.isLucid) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      val _tmp_1: Int = if (entity.recurring) 1 else 0
      statement.bindLong(9, _tmp_1.toLong())
      // intensity and clarity are non-null integers bound as Long without a null check.
      statement.bindLong(10, entity.intensity.toLong())
      statement.bindLong(11, entity.clarity.toLong())
      statement.bindText(12, entity.emotions)
      val _tmpCreatedAt: String? = dao.__converters.fromLocalDateTime(entity.createdAt)
      if (_tmpCreatedAt == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpCreatedAt)
      }
      val _tmpUpdatedAt: String? = dao.__converters.fromLocalDateTime(entity.updatedAt)
      if (_tmpUpdatedAt == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpUpdatedAt)
      }
      val _tmp_2: Int = if (entity.isSynced) 1 else 0
      statement.bindLong(15, _tmp_2.toLong())
      // analysisCount at 16 is a plain integer; the four version and model fields that follow, at
      // 17 to 20, are non-null text.
      statement.bindLong(16, entity.analysisCount.toLong())
      statement.bindText(17, entity.analysisVersion)
      statement.bindText(18, entity.taxonomyVersion)
      statement.bindText(19, entity.modelProvider)
      statement.bindText(20, entity.modelName)
      // qualityScore is the dream's only nullable integer and, like agencyScore, becomes NULL when
      // absent.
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
      // lucidityScore is the only floating-point value bound here; it is converted to Double for
      // bindDouble and fills the last placeholder, 24.
      statement.bindDouble(24, entity.lucidityScore.toDouble())
      }
      else ->  { val dao = this.dao as UserDaoImpl
    // User rows take 7 parameters; the two timestamps pass through the user DAO's converters and
    // every other field is non-null text.
    val entity = entity as UserEntity
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.email)
      statement.bindText(3, entity.name)
      val _tmpCreatedAt: String? = dao.__converters.fromLocalDateTime(entity.createdAt)
      if (_tmpCreatedAt == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpCreatedAt)
      }
      val _tmpUpdatedAt: String? = dao.__converters.fromLocalDateTime(entity.updatedAt)
      if (_tmpUpdatedAt == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpUpdatedAt)
      }
      // subscriptionStatus and preferences are bound as given; the adapter neither checks nor
      // parses their content.
      statement.bindText(6, entity.subscriptionStatus)
      statement.bindText(7, entity.preferences)
      }
    }
  }

  /**
   * Every branch is INSERT OR REPLACE: on a key conflict SQLite deletes the existing row and
   * inserts the new one, so a row written here is replaced as a whole rather than merged with its
   * stored values.
   */
  public override fun createQuery(): String = when (kind) {
      // 48 columns and 48 placeholders, in the same order as the bind indexes of kind 0.
      0 -> "INSERT OR REPLACE INTO `analyses` (`id`,`dreamId`,`type`,`interpretation`,`symbols`,`themes`,`emotions`,`recommendations`,`insights`,`coreInsight`,`createdAt`,`isSynced`,`structuralType`,`agencyScore`,`dreamEgoRole`,`dramaticExposition`,`dramaticDevelopment`,`dramaticCrisis`,`dramaticResolution`,`coreEmotions`,`hypotheses`,`compensationNote`,`integrationQuestions`,`creativeIntegration`,`atmospherePrimary`,`atmospherePrimaryIntensity`,`atmosphereSecondary`,`atmosphereSecondaryIntensity`,`lang`,`visionImageBase64`,`visionVariant`,`visionPrompt`,`visionSceneHistory`,`visionEmotionHistory`,`visionSymbolHistory`,`visionSelectedIndex`,`visionLastRefinement`,`visionLastRefinementAppliedAt`,`visionMetadataV6`,`aetherTagsJson`,`emotionalEchoJson`,`symbolAlternatives`,`evidencedHypotheses`,`methodologicalConfidence`,`linguisticMarkersJson`,`nullHypothesesJson`,`ptsdFlag`,`ptsdNote`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // 24 columns matched by the bind indexes of kind 1, with lucidityScore last at 24.
      1 -> "INSERT OR REPLACE INTO `dreams` (`id`,`userId`,`title`,`content`,`date`,`mood`,`tags`,`isLucid`,`recurring`,`intensity`,`clarity`,`emotions`,`createdAt`,`updatedAt`,`isSynced`,`analysisCount`,`analysisVersion`,`taxonomyVersion`,`modelProvider`,`modelName`,`qualityScore`,`enrichmentJson`,`enrichmentStatus`,`lucidityScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      else -> "INSERT OR REPLACE INTO `users` (`id`,`email`,`name`,`createdAt`,`updatedAt`,`subscriptionStatus`,`preferences`) VALUES (?,?,?,?,?,?,?)"
    }
}
