/*
 * Marks UserPrefsRepository.betaSurveyCompleted as Boolean.TRUE through a PrefsWriter, as a
 * two-argument suspend lambda with no captured values. create copies nothing but the writer into a
 * new instance, and invoke runs that instance's body, which completes without suspending and
 * returns Unit.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class EnabledFlagEmitter extends SuspendLambda implements Function2 {
    public Object prefs;

    public EnabledFlagEmitter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The arity given to this instance's constructor is not carried over; copies always use 2.
        EnabledFlagEmitter enabledFlagEmitter = new EnabledFlagEmitter(2, completion);
        enabledFlagEmitter.prefs = value;
        return enabledFlagEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EnabledFlagEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(UserPrefsRepository.betaSurveyCompleted, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
