/*
 * Writes a captured string under UserPrefsRepository.betaTrialStartDate through a PrefsWriter, as
 * a two-argument suspend lambda. create carries the string into a new instance holding the writer,
 * and invoke runs that instance once. The body returns Unit without suspending.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class SecondaryStringEmitter extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String $value;

    public SecondaryStringEmitter(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SecondaryStringEmitter secondaryStringEmitter = new SecondaryStringEmitter(this.$value, completion);
        secondaryStringEmitter.prefs = value;
        return secondaryStringEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SecondaryStringEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(UserPrefsRepository.betaTrialStartDate, this.$value);
        return Unit.INSTANCE;
    }
}
