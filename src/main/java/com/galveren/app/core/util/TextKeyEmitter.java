/*
 * Sets UserPrefsRepository.uniqueString to a captured string inside a MutablePreferences edit, as
 * a two-argument suspend lambda. The string is fixed at construction and carried by create into
 * each new instance bound to the preferences. invoke runs that instance once and returns Unit
 * without suspending.
 */
package com.galveren.app.core.util;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import runtime.LocaleUtils;

public final class TextKeyEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final String $value;

    public TextKeyEmitter(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        TextKeyEmitter textKeyEmitter = new TextKeyEmitter(this.$value, completion);
        // The receiver given to create must be the MutablePreferences, since invokeSuspend casts it to
        // one.
        textKeyEmitter.prefs = value;
        return textKeyEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TextKeyEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((MutablePreferences) this.prefs).set(UserPrefsRepository.uniqueString, this.$value);
        return Unit.INSTANCE;
    }
}
