package app.database.dao;

import com.galveren.app.core.database.entity.AnalysisEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Analysis access; suspend-style methods return Object and deliver results through the
 * continuation.
 */
public interface AnalysisDao {

    Object insertAnalysis(AnalysisEntity analysis, Continuation<? super Unit> continuation);

    Object insertAnalyses(List<AnalysisEntity> analyses, Continuation<? super Unit> continuation);

    Flow<List<AnalysisEntity>> getAnalysesForDream(String dreamId);

    Object getAnalysisById(String id, Continuation<? super AnalysisEntity> continuation);

    /**
     * The lookup matches on dream id, analysis type and model together, so the same type from
     * another model is a separate row.
     */
    Object getAnalysisByType(String dreamId, String analysisType, String modelUsed, Continuation<? super AnalysisEntity> continuation);

    Flow<List<AnalysisEntity>> getAllAnalyses();

    Object getUnsyncedAnalyses(Continuation<? super List<AnalysisEntity>> continuation);

    Object updateAnalysis(AnalysisEntity analysis, Continuation<? super Unit> continuation);

    Object deleteAnalysis(AnalysisEntity analysis, Continuation<? super Unit> continuation);

    Object deleteAnalysisById(String id, Continuation<? super Unit> continuation);

    Object deleteAnalysesForDream(String dreamId, Continuation<? super Unit> continuation);

    /**
     * Sets the synced state for one analysis by id; getUnsyncedAnalyses reads the other side of
     * that state.
     */
    Object markAsSynced(String id, Continuation<? super Unit> continuation);

    Object getVisionForDream(String dreamId, String imageUrl, Continuation<? super AnalysisEntity> continuation);

    Flow<List<AnalysisEntity>> getAnalysesWithVisions();

    Object getVisionAnalysisForDream(String dreamId, Continuation<? super AnalysisEntity> continuation);

    /**
     * Updates vision fields on an existing row chosen by id.
     */
    Object updateVisionData(String id, String imageUrl, String promptUsed, String modelUsed, Continuation<? super Unit> continuation);

    /**
     * Counts are delivered as boxed Integer through the continuation.
     */
    Object getAnalysisCount(String dreamId, Continuation<? super Integer> continuation);

    Object getTotalAnalysisCount(Continuation<? super Integer> continuation);
}
