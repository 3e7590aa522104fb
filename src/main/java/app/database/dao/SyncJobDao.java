package app.database.dao;

import com.galveren.app.core.database.entity.SyncJobEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods taking a Kotlin continuation and returning Object.
 */
public interface SyncJobDao {
    Object insert(SyncJobEntity job, Continuation<? super Unit> continuation);

    Object update(SyncJobEntity job, Continuation<? super Unit> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);

    /**
     * Jobs are selected as due relative to the passed time, capped at limit rows.
     */
    Object getDueJobs(long now, int limit, Continuation<? super List<SyncJobEntity>> continuation);
}
