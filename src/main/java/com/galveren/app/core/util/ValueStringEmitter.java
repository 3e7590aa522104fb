/*
 * Writes a captured language code under UserPrefsRepository.languageCode through a PrefsWriter, as
 * a two-argument suspend lambda. create copies the code into a new instance holding the writer,
 * and invoke runs it once, returning Unit without suspending.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PrefsWriter;
import runtime.LocaleUtils;

public final class ValueStringEmitter extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String $languageCode;

    public ValueStringEmitter(String str, Continuation continuation) {
        super(2, continuation);
        this.$languageCode = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ValueStringEmitter valueStringEmitter = new ValueStringEmitter(this.$languageCode, completion);
        valueStringEmitter.prefs = value;
        return valueStringEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ValueStringEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(UserPrefsRepository.languageCode, this.$languageCode);
        return Unit.INSTANCE;
    }
}
