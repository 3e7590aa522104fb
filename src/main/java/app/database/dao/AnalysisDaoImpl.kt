/*
 * Implements AnalysisDao by passing each call to shared helpers. Writes and single-value reads go
 * through DatabaseCalls.perform with a small action object. List queries become Flows through
 * FlowQueries.create, which is given the analyses table name. Each action receives this DAO or the
 * raw arguments, plus an integer code that tells otherwise identical calls apart, so codes and
 * argument order must stay aligned with those action classes. The adapters built here receive this
 * instance, and EntityUpdateAdapter casts it back to AnalysisDaoImpl to reach __converter for date
 * columns.
 */
package app.database.dao

import androidx.room.RoomDatabase
import app.batch.DreamBatchInsert
import app.database.converter.DateConverter
import app.database.flow.FlowQueries
import app.database.util.DatabaseCalls
import com.galveren.app.core.database.entity.AnalysisEntity
import kotlinx.coroutines.flow.Flow

public class AnalysisDaoImpl(
  __db: RoomDatabase,
) : AnalysisDao {
    /**
     * Holds the one DateConverter instance. converters and __converters are getters that return
     * this same object, and the update adapter reads it when binding createdAt and
     * visionLastRefinementAppliedAt.
     */
    public val __converter: DateConverter = DateConverter()
    public val converters: DateConverter get() = __converter
    public val __converters: DateConverter get() = __converter

    public val database: RoomDatabase = __db

    /**
     * All three adapters use kind 0, which in EntityUpdateAdapter selects the analyses table.
     * Passing this lets bind cast it to AnalysisDaoImpl, so giving another DAO type here would
     * fail that cast.
     */
    public val __insertionAdapterOfAnalysisEntity = EntityUpsertAdapter(this, 0)

    public val __deleteAdapterOfAnalysisEntity = EntityDeleteOrUpdateAdapter(0)

    public val __updateAdapterOfAnalysisEntity = EntityUpdateAdapter(this, 0)

    public override suspend fun insertAnalysis(analysis: AnalysisEntity) {
        // Insert, update and delete differ only in the last AnalysisWriteAction argument (0, 1,
        // 2). Writes pass false, true to perform, while reads pass true, false.
        DatabaseCalls.perform(database, AnalysisWriteAction(this@AnalysisDaoImpl, analysis, 0), false, true)
    }

    public override suspend fun insertAnalyses(analyses: List<AnalysisEntity>) {
        // The whole list goes to DreamBatchInsert in one perform call with code 6 and this DAO.
        DatabaseCalls.perform(database, DreamBatchInsert(6, this@AnalysisDaoImpl, analyses), false, true)
    }

    public override suspend fun updateAnalysis(analysis: AnalysisEntity) {
        DatabaseCalls.perform(database, AnalysisWriteAction(this@AnalysisDaoImpl, analysis, 1), false, true)
    }

    public override suspend fun deleteAnalysis(analysis: AnalysisEntity) {
        DatabaseCalls.perform(database, AnalysisWriteAction(this@AnalysisDaoImpl, analysis, 2), false, true)
    }

    public override suspend fun deleteAnalysesForDream(dreamId: String) {
        // The id-only statements share CapturedStatementAction and are told apart by code: 9 here,
        // 7 for markAsSynced, 8 for deleteAnalysisById and 6 for getAnalysisCount.
        DatabaseCalls.perform(database, CapturedStatementAction(dreamId, 9), false, true)
    }

    public override suspend fun markAsSynced(id: String) {
        DatabaseCalls.perform(database, CapturedStatementAction(id, 7), false, true)
    }

    public override suspend fun deleteAnalysisById(analysisId: String) {
        DatabaseCalls.perform(database, CapturedStatementAction(analysisId, 8), false, true)
    }

    public override fun getAnalysesForDream(dreamId: String): Flow<List<AnalysisEntity>> = FlowQueries.create(database, false, arrayOf("analyses"), AnalysisQuery(dreamId, this@AnalysisDaoImpl, 0))

    /**
     * perform returns an untyped value that is cast here. A non-null result that is not an
     * AnalysisEntity would throw ClassCastException.
     */
    public override suspend fun getAnalysisById(analysisId: String): AnalysisEntity? = DatabaseCalls.perform(database, AnalysisQuery(analysisId, this@AnalysisDaoImpl, 2), true, false) as AnalysisEntity?

    public override fun getAnalysesWithVisions(): Flow<List<AnalysisEntity>> = FlowQueries.create(database, false, arrayOf("analyses"), AnalysisQuery2(this@AnalysisDaoImpl, 1))

    public override suspend fun getVisionAnalysisForDream(dreamId: String): AnalysisEntity? = DatabaseCalls.perform(database, AnalysisQuery(dreamId, this@AnalysisDaoImpl, 1), true, false) as AnalysisEntity?

    public override suspend fun getVisionForDream(dreamId: String, variant: String): AnalysisEntity? = DatabaseCalls.perform(database, MultiCaseFunction(dreamId, variant, this@AnalysisDaoImpl, 10), true, false) as AnalysisEntity?

    public override suspend fun updateVisionData(
        dreamId: String,
        variant: String,
        history: String,
        metadata: String,
    ) {
        // DispatchLambda receives variant, history, metadata and dreamId in that order, not the
        // parameter order, together with code 3. getAnalysisByType reuses the class with code 4.
        DatabaseCalls.perform(database, DispatchLambda(variant, history, metadata, dreamId, 3), false, true)
    }

    public override suspend fun getAnalysisByType(
        dreamId: String,
        type: String,
        variant: String,
    ): AnalysisEntity? = DatabaseCalls.perform(database, DispatchLambda(dreamId, type, variant, this@AnalysisDaoImpl, 4), true, false) as AnalysisEntity?

    public override fun getAllAnalyses(): Flow<List<AnalysisEntity>> = FlowQueries.create(database, false, arrayOf("analyses"), AnalysisQuery2(this@AnalysisDaoImpl, 0))

    public override suspend fun getUnsyncedAnalyses(): List<AnalysisEntity> = DatabaseCalls.perform(database, AnalysisQuery2(this@AnalysisDaoImpl, 2), true, false) as List<AnalysisEntity>

    /**
     * Returns the number of analyses stored for the dream.
     */
    public override suspend fun getAnalysisCount(dreamId: String): Int = DatabaseCalls.perform(database, CapturedStatementAction(dreamId, 6), true, false) as Int

    /**
     * With no argument, this uses DaoStatementAction with code 0. The cast to Int throws if
     * perform returns anything else, including null.
     */
    public override suspend fun getTotalAnalysisCount(): Int = DatabaseCalls.perform(database, DaoStatementAction(0), true, false) as Int

}
