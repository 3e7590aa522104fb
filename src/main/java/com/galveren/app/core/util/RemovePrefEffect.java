/*
 * Two-argument callback that passes the deviceProfileId key to d on the object held in L$0 and
 * does nothing else; SaveProfilePrefsEffect calls d the same way for a null authUserId.
 */
package com.galveren.app.core.util;

public final class RemovePrefEffect extends ua.i_2 implements Da.o_2 {
    public Object L$0;

    public RemovePrefEffect(int arity, sa.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        RemovePrefEffect removePrefEffect2 = new RemovePrefEffect(2, completion);
        removePrefEffect2.L$0 = value;
        return removePrefEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemovePrefEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        ((X1.b_2) this.L$0).d(UserPrefsRepository.deviceProfileId);
        return na.B_2.a;
    }
}
