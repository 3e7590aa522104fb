/*
 * Writes a captured boolean under a captured PrefKey through a PrefsWriter, so one class serves
 * any boolean key. Both values are fixed at construction and carried into each copy that create
 * makes. invoke binds that copy to the given writer and runs the body straight through, returning
 * Unit.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefKey;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class BooleanValueEmitter extends SuspendLambda implements Function2 {
    public final boolean $enabled;
    public final PrefKey $key;
    public Object prefs;

    public BooleanValueEmitter(PrefKey key, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$key = key;
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        BooleanValueEmitter booleanValueEmitter = new BooleanValueEmitter(this.$key, this.$enabled, completion);
        booleanValueEmitter.prefs = value;
        return booleanValueEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BooleanValueEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        PrefsWriter $this$edit = (PrefsWriter) this.prefs;
        // The key is passed through unchecked, so the caller alone decides which preference
        // receives the Boolean.
        $this$edit.put(this.$key, Boolean.valueOf(this.$enabled));
        return Unit.INSTANCE;
    }
}
