/*
 * Turns one entity of four kinds into a bound UPDATE statement for Room. createQuery supplies the
 * SQL for the table chosen by kind, and bind fills its numbered placeholders from the matching
 * entity. Placeholder indices follow the column order in the SET list, and the entity id is bound
 * once more as the last index for the WHERE clause. Absent nullable values become SQL NULL and
 * booleans become 1 or 0. Date fields pass through the owning DAO's DateConverter, which bind
 * reaches by casting db to that DAO type, so the constructor's kind must agree with both the
 * entity given to bind and the class of db.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.database.converter.DateConverter
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.UserEntity

/** Update adapter shared by the DAOs; [kind] picks the table: 0 analyses, 1 dreams, 2 notifications, else users. */
public class EntityUpdateAdapter(
  public val db: Any?,
  public val kind: Int,
) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * kind is fixed at construction, so one adapter always yields the same SQL. UPDATE OR ABORT
     * makes SQLite abort this statement and undo its own changes on a constraint violation, while
     * earlier statements in the same transaction stay in place.
     */
    public override fun createQuery(): String = when (kind) {
        // The 48 SET placeholders plus one for WHERE give 49, matching the indices bound in the
        // kind 0 branch. Adding a column means inserting it here and shifting every later index in
        // bind.
        0 -> "UPDATE OR ABORT `analyses` SET `id` = ?,`dreamId` = ?,`type` = ?,`interpretation` = ?,`symbols` = ?,`themes` = ?,`emotions` = ?,`recommendations` = ?,`insights` = ?,`coreInsight` = ?,`createdAt` = ?,`isSynced` = ?,`structuralType` = ?,`agencyScore` = ?,`dreamEgoRole` = ?,`dramaticExposition` = ?,`dramaticDevelopment` = ?,`dramaticCrisis` = ?,`dramaticResolution` = ?,`coreEmotions` = ?,`hypotheses` = ?,`compensationNote` = ?,`integrationQuestions` = ?,`creativeIntegration` = ?,`atmospherePrimary` = ?,`atmospherePrimaryIntensity` = ?,`atmosphereSecondary` = ?,`atmosphereSecondaryIntensity` = ?,`lang` = ?,`visionImageBase64` = ?,`visionVariant` = ?,`visionPrompt` = ?,`visionSceneHistory` = ?,`visionEmotionHistory` = ?,`visionSymbolHistory` = ?,`visionSelectedIndex` = ?,`visionLastRefinement` = ?,`visionLastRefinementAppliedAt` = ?,`visionMetadataV6` = ?,`aetherTagsJson` = ?,`emotionalEchoJson` = ?,`symbolAlternatives` = ?,`evidencedHypotheses` = ?,`methodologicalConfidence` = ?,`linguisticMarkersJson` = ?,`nullHypothesesJson` = ?,`ptsdFlag` = ?,`ptsdNote` = ? WHERE `id` = ?"
        // The 24 SET columns plus the WHERE id give 25 placeholders, which the kind 1 branch
        // binds.
        1 -> "UPDATE OR ABORT `dreams` SET `id` = ?,`userId` = ?,`title` = ?,`content` = ?,`date` = ?,`mood` = ?,`tags` = ?,`isLucid` = ?,`recurring` = ?,`intensity` = ?,`clarity` = ?,`emotions` = ?,`createdAt` = ?,`updatedAt` = ?,`isSynced` = ?,`analysisCount` = ?,`analysisVersion` = ?,`taxonomyVersion` = ?,`modelProvider` = ?,`modelName` = ?,`qualityScore` = ?,`enrichmentJson` = ?,`enrichmentStatus` = ?,`lucidityScore` = ? WHERE `id` = ?"
        // The 18 SET columns and the WHERE id make 19 placeholders. Both the id column and the key
        // are bound as longs.
        2 -> "UPDATE OR ABORT `notifications` SET `id` = ?,`category` = ?,`title` = ?,`message` = ?,`priority` = ?,`templateId` = ?,`patternType` = ?,`patternConfidence` = ?,`patternLayer` = ?,`patternDetailsJson` = ?,`read` = ?,`dismissed` = ?,`actioned` = ?,`deepLink` = ?,`createdAt` = ?,`sentAt` = ?,`dismissedAt` = ?,`readAt` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `users` SET `id` = ?,`email` = ?,`name` = ?,`createdAt` = ?,`updatedAt` = ?,`subscriptionStatus` = ?,`preferences` = ? WHERE `id` = ?"
    }

    /**
     * Binds by position only, so each index must match the column's position in createQuery for
     * the same kind. value is cast to the entity type for kind, and a mismatched entity throws
     * ClassCastException before anything is bound.
     */
    public override fun bind(statement: SQLiteStatement, `value`: Any) {
        when (kind) {
            0 ->             {
                // The analyses branch binds indices 1 to 49. The entity id appears both at 1 (SET
                // id) and at 49 (WHERE id), so for id "a1" the row matched by a1 keeps that same
                // key.
                val _local0: AnalysisEntity = value as AnalysisEntity
                // The fields id through recommendations, and lang at 29, are passed straight to
                // bindText without a null branch.
                statement.bindText(1, _local0.id)
                statement.bindText(2, _local0.dreamId)
                statement.bindText(3, _local0.type)
                statement.bindText(4, _local0.interpretation)
                statement.bindText(5, _local0.symbols)
                statement.bindText(6, _local0.themes)
                statement.bindText(7, _local0.emotions)
                statement.bindText(8, _local0.recommendations)
                // Every nullable field uses the same pattern: read it once into a local, call
                // bindNull if it is null, otherwise bind the value. So an absent insights value
                // writes NULL to column 9 rather than keeping the old content.
                val _tmpInsights: String? = _local0.insights
                if (_tmpInsights == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpInsights)
                }
                val _tmpCoreInsight: String? = _local0.coreInsight
                if (_tmpCoreInsight == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpCoreInsight)
                }
                // The converter comes from the DAO passed as db, which must be an AnalysisDaoImpl
                // here. A null string from fromLocalDateTime stores NULL in createdAt.
                val _converter_createdAt: DateConverter = (db as AnalysisDaoImpl).__converter
                val _tmp: String? = _converter_createdAt.fromLocalDateTime(_local0.createdAt)
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp)
                }
                // Booleans are stored as integers: isSynced true binds 1 at index 12, and false
                // binds 0.
                val _tmp_1: Int = if (_local0.isSynced) 1 else 0
                statement.bindLong(12, _tmp_1.toLong())
                val _tmpStructuralType: String? = _local0.structuralType
                if (_tmpStructuralType == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpStructuralType)
                }
                // Nullable Int columns are widened with toLong for bindLong: an agencyScore of 7
                // binds as 7L, and null binds NULL.
                val _tmpAgencyScore: Int? = _local0.agencyScore
                if (_tmpAgencyScore == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpAgencyScore.toLong())
                }
                val _tmpDreamEgoRole: String? = _local0.dreamEgoRole
                if (_tmpDreamEgoRole == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDreamEgoRole)
                }
                val _tmpDramaticExposition: String? = _local0.dramaticExposition
                if (_tmpDramaticExposition == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpDramaticExposition)
                }
                val _tmpDramaticDevelopment: String? = _local0.dramaticDevelopment
                if (_tmpDramaticDevelopment == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpDramaticDevelopment)
                }
                val _tmpDramaticCrisis: String? = _local0.dramaticCrisis
                if (_tmpDramaticCrisis == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpDramaticCrisis)
                }
                val _tmpDramaticResolution: String? = _local0.dramaticResolution
                if (_tmpDramaticResolution == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpDramaticResolution)
                }
                val _tmpCoreEmotions: String? = _local0.coreEmotions
                if (_tmpCoreEmotions == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpCoreEmotions)
                }
                val _tmpHypotheses: String? = _local0.hypotheses
                if (_tmpHypotheses == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpHypotheses)
                }
                val _tmpCompensationNote: String? = _local0.compensationNote
                if (_tmpCompensationNote == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpCompensationNote)
                }
                val _tmpIntegrationQuestions: String? = _local0.integrationQuestions
                if (_tmpIntegrationQuestions == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpIntegrationQuestions)
                }
                val _tmpCreativeIntegration: String? = _local0.creativeIntegration
                if (_tmpCreativeIntegration == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, _tmpCreativeIntegration)
                }
                val _tmpAtmospherePrimary: String? = _local0.atmospherePrimary
                if (_tmpAtmospherePrimary == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpAtmospherePrimary)
                }
                // Both atmosphere intensities (26 and 28) follow the same Int-to-Long rule as
                // agencyScore. Each is handled independently of whether its atmosphere text is
                // null.
                val _tmpAtmospherePrimaryIntensity: Int? = _local0.atmospherePrimaryIntensity
                if (_tmpAtmospherePrimaryIntensity == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, _tmpAtmospherePrimaryIntensity.toLong())
                }
                val _tmpAtmosphereSecondary: String? = _local0.atmosphereSecondary
                if (_tmpAtmosphereSecondary == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, _tmpAtmosphereSecondary)
                }
                val _tmpAtmosphereSecondaryIntensity: Int? = _local0.atmosphereSecondaryIntensity
                if (_tmpAtmosphereSecondaryIntensity == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindLong(28, _tmpAtmosphereSecondaryIntensity.toLong())
                }
                // lang is bound directly as text, unlike the nullable columns around it.
                statement.bindText(29, _local0.lang)
                val _tmpVisionImageBase64: String? = _local0.visionImageBase64
                if (_tmpVisionImageBase64 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, _tmpVisionImageBase64)
                }
                val _tmpVisionVariant: String? = _local0.visionVariant
                if (_tmpVisionVariant == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, _tmpVisionVariant)
                }
                val _tmpVisionPrompt: String? = _local0.visionPrompt
                if (_tmpVisionPrompt == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindText(32, _tmpVisionPrompt)
                }
                val _tmpVisionSceneHistory: String? = _local0.visionSceneHistory
                if (_tmpVisionSceneHistory == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmpVisionSceneHistory)
                }
                val _tmpVisionEmotionHistory: String? = _local0.visionEmotionHistory
                if (_tmpVisionEmotionHistory == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindText(34, _tmpVisionEmotionHistory)
                }
                val _tmpVisionSymbolHistory: String? = _local0.visionSymbolHistory
                if (_tmpVisionSymbolHistory == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindText(35, _tmpVisionSymbolHistory)
                }
                // visionSelectedIndex is read as String? and bound as text, not as a number.
                val _tmpVisionSelectedIndex: String? = _local0.visionSelectedIndex
                if (_tmpVisionSelectedIndex == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpVisionSelectedIndex)
                }
                val _tmpVisionLastRefinement: String? = _local0.visionLastRefinement
                if (_tmpVisionLastRefinement == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindText(37, _tmpVisionLastRefinement)
                }
                // The second date field in this branch reads the same converter from db again. A
                // null conversion result writes NULL to column 38.
                val _converter_visionLastRefinementAppliedAt: DateConverter = (db as AnalysisDaoImpl).__converter
                val _tmp_2: String? = _converter_visionLastRefinementAppliedAt.fromLocalDateTime(_local0.visionLastRefinementAppliedAt)
                if (_tmp_2 == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmp_2)
                }
                val _tmpVisionMetadataV6: String? = _local0.visionMetadataV6
                if (_tmpVisionMetadataV6 == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpVisionMetadataV6)
                }
                val _tmpAetherTagsJson: String? = _local0.aetherTagsJson
                if (_tmpAetherTagsJson == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindText(40, _tmpAetherTagsJson)
                }
                val _tmpEmotionalEchoJson: String? = _local0.emotionalEchoJson
                if (_tmpEmotionalEchoJson == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindText(41, _tmpEmotionalEchoJson)
                }
                val _tmpSymbolAlternatives: String? = _local0.symbolAlternatives
                if (_tmpSymbolAlternatives == null) {
                    statement.bindNull(42)
                } else {
                    statement.bindText(42, _tmpSymbolAlternatives)
                }
                val _tmpEvidencedHypotheses: String? = _local0.evidencedHypotheses
                if (_tmpEvidencedHypotheses == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindText(43, _tmpEvidencedHypotheses)
                }
                val _tmpMethodologicalConfidence: String? = _local0.methodologicalConfidence
                if (_tmpMethodologicalConfidence == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindText(44, _tmpMethodologicalConfidence)
                }
                val _tmpLinguisticMarkersJson: String? = _local0.linguisticMarkersJson
                if (_tmpLinguisticMarkersJson == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpLinguisticMarkersJson)
                }
                val _tmpNullHypothesesJson: String? = _local0.nullHypothesesJson
                if (_tmpNullHypothesesJson == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpNullHypothesesJson)
                }
                // ptsdFlag follows the isSynced rule: true binds 1 at index 47, and false binds 0.
                val _tmp_3: Int = if (_local0.ptsdFlag) 1 else 0
                statement.bindLong(47, _tmp_3.toLong())
                val _tmpPtsdNote: String? = _local0.ptsdNote
                if (_tmpPtsdNote == null) {
                    statement.bindNull(48)
                } else {
                    statement.bindText(48, _tmpPtsdNote)
                }
                // Index 49 fills the WHERE clause, so the update targets the row whose key equals
                // the entity's current id.
                statement.bindText(49, _local0.id)
            }
            1 -> {
                // The dreams branch binds indices 1 to 25. It requires db to be a DreamDaoImpl for
                // its three date columns.
                val _local1: DreamEntity = value as DreamEntity
                statement.bindText(1, _local1.id)
                statement.bindText(2, _local1.userId)
                statement.bindText(3, _local1.title)
                statement.bindText(4, _local1.content)
                // date, createdAt and updatedAt (indices 5, 13 and 14) each fetch the converter
                // again and bind NULL when the conversion yields null.
                val _converter_date: DateConverter = (db as DreamDaoImpl).__converter
                val _tmp_4: String? = _converter_date.fromLocalDateTime(_local1.date)
                if (_tmp_4 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_4)
                }
                val _tmpMood: String? = _local1.mood
                if (_tmpMood == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpMood)
                }
                // tags and emotions are bound directly as text. intensity and clarity at 10 and 11
                // are widened to Long without a null branch.
                statement.bindText(7, _local1.tags)
                // isLucid and recurring become 1 or 0 at indices 8 and 9.
                val _tmp_5: Int = if (_local1.isLucid) 1 else 0
                statement.bindLong(8, _tmp_5.toLong())
                val _tmp_6: Int = if (_local1.recurring) 1 else 0
                statement.bindLong(9, _tmp_6.toLong())
                statement.bindLong(10, _local1.intensity.toLong())
                statement.bindLong(11, _local1.clarity.toLong())
                statement.bindText(12, _local1.emotions)
                val _converter_createdAt_1: DateConverter = (db as DreamDaoImpl).__converter
                val _tmp_7: String? = _converter_createdAt_1.fromLocalDateTime(_local1.createdAt)
                if (_tmp_7 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_7)
                }
                val _converter_updatedAt: DateConverter = (db as DreamDaoImpl).__converter
                val _tmp_8: String? = _converter_updatedAt.fromLocalDateTime(_local1.updatedAt)
                if (_tmp_8 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmp_8)
                }
                val _tmp_9: Int = if (_local1.isSynced) 1 else 0
                statement.bindLong(15, _tmp_9.toLong())
                // The update writes whatever analysisCount the entity holds, widened to Long.
                statement.bindLong(16, _local1.analysisCount.toLong())
                statement.bindText(17, _local1.analysisVersion)
                statement.bindText(18, _local1.taxonomyVersion)
                statement.bindText(19, _local1.modelProvider)
                statement.bindText(20, _local1.modelName)
                val _tmpQualityScore: Int? = _local1.qualityScore
                if (_tmpQualityScore == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpQualityScore.toLong())
                }
                val _tmpEnrichmentJson: String? = _local1.enrichmentJson
                if (_tmpEnrichmentJson == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpEnrichmentJson)
                }
                statement.bindText(23, _local1.enrichmentStatus)
                // lucidityScore is widened to Double and bound without a null branch.
                statement.bindDouble(24, _local1.lucidityScore.toDouble())
                // The dream id is bound a second time, for the WHERE clause.
                statement.bindText(25, _local1.id)
            }
            2 -> {
                // The notifications branch binds indices 1 to 19. It requires db to be a
                // NotificationDaoImpl.
                val _local2: NotificationEntity = value as NotificationEntity
                // Notification ids are bound with bindLong after toLong, both here and at index
                // 19, unlike the text ids of the other three tables.
                statement.bindLong(1, _local2.id.toLong())
                statement.bindText(2, _local2.category)
                statement.bindText(3, _local2.title)
                statement.bindText(4, _local2.message)
                statement.bindText(5, _local2.priority)
                statement.bindText(6, _local2.templateId)
                val _tmpPatternType: String? = _local2.patternType
                if (_tmpPatternType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpPatternType)
                }
                // patternConfidence is a Float widened to Double for bindDouble, so 0.1f is stored
                // as about 0.10000000149011612, not exactly 0.1.
                val _tmpPatternConfidence: Float? = _local2.patternConfidence
                if (_tmpPatternConfidence == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpPatternConfidence.toDouble())
                }
                // patternLayer uses the nullable Int-to-Long rule: null binds NULL, and otherwise
                // the value is widened.
                val _tmpPatternLayer: Int? = _local2.patternLayer
                if (_tmpPatternLayer == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpPatternLayer.toLong())
                }
                val _tmpPatternDetailsJson: String? = _local2.patternDetailsJson
                if (_tmpPatternDetailsJson == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpPatternDetailsJson)
                }
                // read, dismissed and actioned become 1 or 0 at indices 11, 12 and 13.
                val _tmp_10: Int = if (_local2.read) 1 else 0
                statement.bindLong(11, _tmp_10.toLong())
                val _tmp_11: Int = if (_local2.dismissed) 1 else 0
                statement.bindLong(12, _tmp_11.toLong())
                val _tmp_12: Int = if (_local2.actioned) 1 else 0
                statement.bindLong(13, _tmp_12.toLong())
                val _tmpDeepLink: String? = _local2.deepLink
                if (_tmpDeepLink == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpDeepLink)
                }
                // The four timestamps createdAt, sentAt, dismissedAt and readAt (indices 15 to 18)
                // each go through the converter. Whenever the conversion returns null, that column
                // is set to NULL.
                val _converter_createdAt_2: DateConverter = (db as NotificationDaoImpl).__converter
                val _tmp_13: String? = _converter_createdAt_2.fromLocalDateTime(_local2.createdAt)
                if (_tmp_13 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmp_13)
                }
                val _converter_sentAt: DateConverter = (db as NotificationDaoImpl).__converter
                val _tmp_14: String? = _converter_sentAt.fromLocalDateTime(_local2.sentAt)
                if (_tmp_14 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmp_14)
                }
                val _converter_dismissedAt: DateConverter = (db as NotificationDaoImpl).__converter
                val _tmp_15: String? = _converter_dismissedAt.fromLocalDateTime(_local2.dismissedAt)
                if (_tmp_15 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmp_15)
                }
                val _converter_readAt: DateConverter = (db as NotificationDaoImpl).__converter
                val _tmp_16: String? = _converter_readAt.fromLocalDateTime(_local2.readAt)
                if (_tmp_16 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmp_16)
                }
                // Index 19 is the WHERE key and receives the same long id as index 1.
                statement.bindLong(19, _local2.id.toLong())
            }
            else -> {
                // Any kind other than 0, 1 or 2, for example 3 or -1, lands here. In that case
                // value must be a UserEntity and db a UserDaoImpl, and the branch binds indices 1
                // to 8.
                val _local3: UserEntity = value as UserEntity
                statement.bindText(1, _local3.id)
                statement.bindText(2, _local3.email)
                statement.bindText(3, _local3.name)
                // createdAt and updatedAt at indices 4 and 5 go through the UserDaoImpl converter
                // and bind NULL when the conversion returns null.
                val _converter_createdAt_3: DateConverter = (db as UserDaoImpl).__converter
                val _tmp_17: String? = _converter_createdAt_3.fromLocalDateTime(_local3.createdAt)
                if (_tmp_17 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp_17)
                }
                val _converter_updatedAt_1: DateConverter = (db as UserDaoImpl).__converter
                val _tmp_18: String? = _converter_updatedAt_1.fromLocalDateTime(_local3.updatedAt)
                if (_tmp_18 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_18)
                }
                // subscriptionStatus and preferences are bound directly as text without a null
                // branch.
                statement.bindText(6, _local3.subscriptionStatus)
                statement.bindText(7, _local3.preferences)
                // The user id fills the WHERE placeholder at index 8, matching the value written
                // at index 1.
                statement.bindText(8, _local3.id)
            }
        }
    }
}
