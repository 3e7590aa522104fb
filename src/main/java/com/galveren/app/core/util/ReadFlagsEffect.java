package com.galveren.app.core.util;

/**
 * Edit block that clears all preferences but restores onboarding, the device profile id and the
 * trial welcome flag.
 */
public final class ReadFlagsEffect extends ua.i_2 implements Da.o_2 {
    public Object L$0;

    public ReadFlagsEffect(int arity, sa.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        ReadFlagsEffect readFlagsEffect2 = new ReadFlagsEffect(2, completion);
        readFlagsEffect2.L$0 = value;
        return readFlagsEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFlagsEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        X1.b_2 mutablePreferences = (X1.b_2) this.L$0;
        // Keep these three values across the reset.
        Boolean bool = (Boolean) mutablePreferences.a(UserPrefsRepository.onboardingCompleted);
        // A missing flag is read as false, and false flags are not written back after the clear.
        boolean zBooleanValue = bool != null ? bool.booleanValue() : false;
        String str = (String) mutablePreferences.a(UserPrefsRepository.deviceProfileId);
        Boolean bool2 = (Boolean) mutablePreferences.a(UserPrefsRepository.freeTrialWelcomeShown);
        boolean zBooleanValue2 = bool2 != null ? bool2.booleanValue() : false;
        // The values must be read before this point, because the clear below discards them.
        mutablePreferences.c();
        mutablePreferences.a.clear();
        if (zBooleanValue) {
            mutablePreferences.f(UserPrefsRepository.onboardingCompleted, Boolean.TRUE);
        }
        // A missing device profile id stays missing rather than being stored as null.
        if (str != null) {
            mutablePreferences.f(UserPrefsRepository.deviceProfileId, str);
        }
        if (zBooleanValue2) {
            mutablePreferences.f(UserPrefsRepository.freeTrialWelcomeShown, Boolean.TRUE);
        }
        return na.B_2.a;
    }
}
