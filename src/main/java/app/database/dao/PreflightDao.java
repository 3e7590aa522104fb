package app.database.dao;

import com.galveren.app.core.database.entity.PreflightEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods: each takes a Kotlin continuation and returns Object, so results arrive
 * through the continuation.
 */
public interface PreflightDao {
    Object insert(PreflightEntity preflight, Continuation<? super Unit> continuation);

    Object updateAnswers(String dreamId, String answersJson, Continuation<? super Unit> continuation);

    Object getByDreamId(String dreamId, Continuation<? super PreflightEntity> continuation);
}
