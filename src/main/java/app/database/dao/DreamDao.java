package app.database.dao;

import com.galveren.app.core.database.entity.DreamEntity;

import java.time.LocalDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Dream access; Flow methods emit again on data changes, suspend-style methods return once through
 * the continuation.
 */
public interface DreamDao {

    Object insertDream(DreamEntity dream, Continuation<? super Unit> continuation);

    Object insertDreams(List<DreamEntity> dreams, Continuation<? super Unit> continuation);

    /**
     * Start and end dates are passed as strings, so their format must match how dates are stored
     * for the range to work.
     */
    Flow<List<DreamEntity>> getDreamsByDateRange(String userId, String startDate, String endDate);

    Flow<List<DreamEntity>> getLucidDreams(String userId);

    Flow<List<DreamEntity>> getRecurringDreams(String userId);

    /**
     * The global variants take no user id and cover dreams of every user.
     */
    Flow<List<DreamEntity>> getAllDreamsGlobal();

    Flow<List<DreamEntity>> getAllDreams(String userId);

    Object getDreamById(String id, Continuation<? super DreamEntity> continuation);

    Flow<DreamEntity> getDreamByIdFlow(String id);

    Object updateDream(DreamEntity dream, Continuation<? super Unit> continuation);

    Object deleteDream(DreamEntity dream, Continuation<? super Unit> continuation);

    Object deleteDreamById(String id, Continuation<? super Unit> continuation);

    Object updateIsLucid(String id, boolean isLucid, Continuation<? super Unit> continuation);

    Object updateRecurring(String id, boolean recurring, Continuation<? super Unit> continuation);

    Object updateLucidityScore(String id, float lucidityScore, Continuation<? super Unit> continuation);

    /**
     * Tags travel as a single string, not a list.
     */
    Object updateTagsAndTitle(String id, String tags, String title, Continuation<? super Unit> continuation);

    /**
     * Increments the analysis count of one dream by id, rather than setting it from a value the
     * caller computed.
     */
    Object incrementAnalysisCount(String id, Continuation<? super Unit> continuation);

    Object getUnsyncedDreams(Continuation<? super List<DreamEntity>> continuation);

    Object markAsSynced(String id, Continuation<? super Unit> continuation);

    Flow<List<DreamEntity>> getDreamsByTag(String userId, String tag);

    Object getDreamCount(String userId, Continuation<? super Integer> continuation);

    Object getDreamCountGlobal(Continuation<? super Integer> continuation);

    Object deleteAllUserDreams(String userId, Continuation<? super Unit> continuation);

    Object getAllTags(String userId, Continuation<? super List<String>> continuation);

    /**
     * Returns tag strings for one user from dreams since the given time.
     */
    Object getDreamTagsSince(String userId, LocalDateTime since, Continuation<? super List<String>> continuation);
}
