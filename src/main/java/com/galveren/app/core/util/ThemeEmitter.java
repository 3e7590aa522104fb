/*
 * Writes a captured string under NotificationPrefs.companionVoiceKey through a PrefsWriter, as a
 * two-argument suspend lambda. create copies the string into a new instance holding the writer,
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

public final class ThemeEmitter extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String $theme;

    public ThemeEmitter(String str, Continuation continuation) {
        super(2, continuation);
        this.$theme = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ThemeEmitter themeEmitter = new ThemeEmitter(this.$theme, completion);
        themeEmitter.prefs = value;
        return themeEmitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ThemeEmitter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((PrefsWriter) this.prefs).put(NotificationPrefs.companionVoiceKey, this.$theme);
        return Unit.INSTANCE;
    }
}
