/*
 * Sets NotificationPrefs.quietHoursEnabledKey to a captured boolean inside a MutablePreferences
 * edit, as a two-argument suspend lambda. The boolean is fixed at construction and copied into
 * each instance that create makes. invoke builds such an instance for the given preferences and
 * runs its body at once, returning Unit without suspending.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import runtime.LocaleUtils;

public final class BoolValueEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object prefs;

    public BoolValueEmitter(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        BoolValueEmitter boolValueEmitter = new BoolValueEmitter(this.$enabled, completion);
        // The receiver given to create must be the MutablePreferences, since invokeSuspend casts it to
        // one.
        boolValueEmitter.prefs = value;
        return boolValueEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BoolValueEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((MutablePreferences) this.prefs).set(NotificationPrefs.quietHoursEnabledKey, Boolean.valueOf(this.$enabled));
        return Unit.INSTANCE;
    }
}
