/*
 * Suspend lambda over DataStore MutablePreferences that empties every entry but puts back
 * onboardingCompleted, deviceProfileId and freeTrialWelcomeShown. All three are read before
 * clear(), since reading after it would find nothing. create builds a fresh instance holding the
 * preferences in L$0, and invoke runs it at once.
 */
package com.galveren.app.core.util;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReadFlagsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public ReadFlagsEffect(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        ReadFlagsEffect readFlagsEffect2 = new ReadFlagsEffect(2, completion);
        readFlagsEffect2.L$0 = value;
        return readFlagsEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFlagsEffect) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure when the lambda is resumed with a failed result.
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Keep these three values across the reset.
        Boolean bool = (Boolean) mutablePreferences.get(UserPrefsRepository.onboardingCompleted);
        // A missing flag counts as false, so only a true flag is put back; a false one is left
        // absent after the reset.
        boolean zBooleanValue = bool != null ? bool.booleanValue() : false;
        String str = (String) mutablePreferences.get(UserPrefsRepository.deviceProfileId);
        Boolean bool2 = (Boolean) mutablePreferences.get(UserPrefsRepository.freeTrialWelcomeShown);
        boolean zBooleanValue2 = bool2 != null ? bool2.booleanValue() : false;
        // Example: onboardingCompleted true, no device id and freeTrialWelcomeShown false leave
        // only onboardingCompleted = true.
        mutablePreferences.clear();
        if (zBooleanValue) {
            mutablePreferences.set(UserPrefsRepository.onboardingCompleted, Boolean.TRUE);
        }
        // A null id stays absent, and any other stored value is restored.
        if (str != null) {
            mutablePreferences.set(UserPrefsRepository.deviceProfileId, str);
        }
        if (zBooleanValue2) {
            mutablePreferences.set(UserPrefsRepository.freeTrialWelcomeShown, Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
