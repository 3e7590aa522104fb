/*
 * Writes Boolean.TRUE under UserPrefsRepository.healthcheck on the PrefsWriter it receives, as a
 * two-argument suspend lambda whose body finishes without suspending. create makes a fresh
 * instance bound to the writer, and invoke runs create and then invokeSuspend, so each call works
 * on its own writer.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class ActiveFlagEmitter extends SuspendLambda implements Function2 {
    public Object prefs;

    public ActiveFlagEmitter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create always passes arity 2, whatever arity the instance being copied was built with.
        ActiveFlagEmitter activeFlagEmitter = new ActiveFlagEmitter(2, completion);
        activeFlagEmitter.prefs = value;
        return activeFlagEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActiveFlagEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(UserPrefsRepository.healthcheck, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
