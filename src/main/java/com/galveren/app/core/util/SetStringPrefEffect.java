/*
 * Two-argument callback that passes the captured $value to e under deviceProfileId on the object
 * held in L$0; create copies $value into each fresh instance.
 */
package com.galveren.app.core.util;

public final class SetStringPrefEffect extends ua.i_2 implements Da.o_2 {
    public final String $value;
    public Object L$0;

    public SetStringPrefEffect(String str, sa.d_2 continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        SetStringPrefEffect setStringPrefEffect2 = new SetStringPrefEffect(this.$value, completion);
        setStringPrefEffect2.L$0 = value;
        return setStringPrefEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringPrefEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        ((X1.b_2) this.L$0).e(UserPrefsRepository.deviceProfileId, this.$value);
        return na.B_2.a;
    }
}
