/*
 * Stores a captured int under NotificationPrefs.intensityKey through a PrefsWriter, as a
 * two-argument suspend lambda. The int is fixed when the instance is built and copied by create
 * into each new instance bound to a writer. invoke runs that instance once and gets Unit back
 * without suspension.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class IntValueEmitter extends SuspendLambda implements Function2 {
    public final int $value;
    public Object prefs;

    public IntValueEmitter(int i, Continuation continuation) {
        super(2, continuation);
        this.$value = i;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        IntValueEmitter intValueEmitter = new IntValueEmitter(this.$value, completion);
        intValueEmitter.prefs = value;
        return intValueEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IntValueEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(NotificationPrefs.intensityKey, Integer.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
