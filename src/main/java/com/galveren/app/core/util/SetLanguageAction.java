/*
 * Sets UserPrefsRepository.language to a captured language code in a MutablePreferences edit, as a
 * two-argument suspend lambda. create copies the code into a new instance bound to the
 * preferences, and invoke runs that instance's body once, returning Unit without suspending.
 */
package com.galveren.app.core.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import runtime.LocaleUtils;

public final class SetLanguageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final String $languageCode;

    public SetLanguageAction(String str, Continuation continuation) {
        super(2, continuation);
        this.$languageCode = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetLanguageAction setLanguageAction = new SetLanguageAction(this.$languageCode, completion);
        // The receiver passed to create becomes the writer that invokeSuspend casts to
        // MutablePreferences, so it must be one.
        setLanguageAction.prefs = value;
        return (Continuation) setLanguageAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast through Object lets the Continuation returned by create be treated as a
        // SetLanguageAction, which it always is.
        return ((SetLanguageAction) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it = CoroutineSingletons.COROUTINE_SUSPENDED;
        LocaleUtils.before($result);
        ((MutablePreferences) this.prefs).set(UserPrefsRepository.language, this.$languageCode);
        return Unit.INSTANCE;
    }
}
