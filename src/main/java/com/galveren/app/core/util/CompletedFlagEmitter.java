/*
 * Writes Boolean.TRUE under UserPrefsRepository.feedbackRatingStarted through the PrefsWriter it
 * is given, as a two-argument suspend lambda whose body never suspends. invoke calls create to get
 * a new instance holding that writer and then runs its body, so a shared instance keeps no writer
 * between calls.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class CompletedFlagEmitter extends SuspendLambda implements Function2 {
    public Object prefs;

    public CompletedFlagEmitter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy is always built with arity 2, regardless of the arity passed to this instance's
        // constructor.
        CompletedFlagEmitter completedFlagEmitter = new CompletedFlagEmitter(2, completion);
        completedFlagEmitter.prefs = value;
        return completedFlagEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CompletedFlagEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(UserPrefsRepository.feedbackRatingStarted, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
