/*
 * Two-argument callback that adds $dreamId to the comma-joined unlockedDreamIds value when it is
 * not already there, then lowers singleCredits by one if it is above zero. Unlike
 * AppendUniqueItemEffect, it puts no cap on the number of ids. create and invoke follow the same
 * fresh-instance pattern, with the received object held in L$0.
 */
package com.galveren.app.core.util;

import java.util.ArrayList;
import java.util.List;

public final class DecrementCounterEffect extends ua.i_2 implements Da.o_2 {
    public final String $dreamId;
    public Object L$0;

    public DecrementCounterEffect(String str, sa.d_2 continuation) {
        super(2, continuation);
        this.$dreamId = str;
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        DecrementCounterEffect decrementCounterEffect2 = new DecrementCounterEffect(this.$dreamId, completion);
        decrementCounterEffect2.L$0 = value;
        return decrementCounterEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecrementCounterEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        X1.b_2 mutablePreferences = (X1.b_2) this.L$0;
        String str = (String) mutablePreferences.a(UserPrefsRepository.unlockedDreamIds);
        List listK;
        if (str != null) {
            // Comma-separated ids; blank entries are dropped.
            Iterable parts = Ub.o_2.Y0(str, new String[]{","}, 0, 6);
            ArrayList nonBlank = new ArrayList();
            listK = nonBlank;
            for (Object part : parts) {
                if (!Ub.o_2.O0((String) part)) {
                    nonBlank.add(part);
                }
            }
        } else {
            listK = oa.w_2.e;
        }
        // The id is added whatever the credit count is, so it is recorded even when singleCredits
        // is already 0.
        if (!listK.contains(this.$dreamId)) {
            mutablePreferences.e(UserPrefsRepository.unlockedDreamIds, oa.o_2.N0(oa.o_2.Y0(listK, this.$dreamId), ",", null, null, null, 62));
        }
        Integer num = (Integer) mutablePreferences.a(UserPrefsRepository.singleCredits);
        // A missing count reads as 0. Example: 2 becomes 1 and 1 becomes 0, while 0 or a missing
        // count writes nothing, so the count never goes below zero here.
        int iIntValue = num != null ? num.intValue() : 0;
        if (iIntValue > 0) {
            mutablePreferences.f(UserPrefsRepository.singleCredits, new Integer(iIntValue - 1));
        }
        return na.B_2.a;
    }
}
