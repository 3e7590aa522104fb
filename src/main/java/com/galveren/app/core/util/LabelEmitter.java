/*
 * Writes a captured string under UserPrefsRepository.languageLabel through a PrefsWriter, as a
 * two-argument suspend lambda. create passes the string into a new instance and attaches the
 * writer. invoke runs that instance's body once, which returns Unit and never suspends.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class LabelEmitter extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String $label;

    public LabelEmitter(String str, Continuation continuation) {
        super(2, continuation);
        this.$label = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LabelEmitter labelEmitter = new LabelEmitter(this.$label, completion);
        labelEmitter.prefs = value;
        return labelEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LabelEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(UserPrefsRepository.languageLabel, this.$label);
        return Unit.INSTANCE;
    }
}
