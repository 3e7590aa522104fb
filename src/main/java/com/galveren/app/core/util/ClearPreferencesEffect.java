/*
 * Two-argument callback that calls c on the object it receives and then empties that object's
 * field a, putting nothing back, unlike ReadFlagsEffect, which restores three values.
 */
package com.galveren.app.core.util;

public final class ClearPreferencesEffect extends ua.i_2 implements Da.o_2 {
    public Object L$0;

    public ClearPreferencesEffect(int arity, sa.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        ClearPreferencesEffect clearPreferencesEffect2 = new ClearPreferencesEffect(2, completion);
        clearPreferencesEffect2.L$0 = value;
        return clearPreferencesEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearPreferencesEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        X1.b_2 mutablePreferences = (X1.b_2) this.L$0;
        // c runs before a.clear() on every call, and nothing is read beforehand to be restored.
        mutablePreferences.c();
        mutablePreferences.a.clear();
        return na.B_2.a;
    }
}
