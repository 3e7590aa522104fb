/*
 * Sets NotificationPrefs.showConfidenceScoresKey to a boolean captured at construction, as a
 * two-argument suspend lambda over a MutablePreferences edit. create carries the boolean into a
 * new instance holding the preferences, and invoke runs that instance at once. The body returns
 * Unit and never suspends.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import runtime.LocaleUtils;

public final class FlagValueEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object prefs;

    public FlagValueEmitter(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        FlagValueEmitter flagValueEmitter = new FlagValueEmitter(this.$enabled, completion);
        // The receiver given to create must be the MutablePreferences, since invokeSuspend casts it to
        // one.
        flagValueEmitter.prefs = value;
        return flagValueEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FlagValueEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((MutablePreferences) this.prefs).set(NotificationPrefs.showConfidenceScoresKey, Boolean.valueOf(this.$enabled));
        return Unit.INSTANCE;
    }
}
