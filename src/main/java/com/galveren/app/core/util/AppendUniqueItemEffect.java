/*
 * Two-argument callback that adds $dreamId to the comma-joined freeTrialDreamIds value of the
 * object it receives, only when the id is new and fewer than three are stored. create builds a
 * fresh instance bound to the completion and puts the received object in L$0; invoke runs create
 * and then invokeSuspend.
 */
package com.galveren.app.core.util;

import java.util.ArrayList;
import java.util.List;

public final class AppendUniqueItemEffect extends ua.i_2 implements Da.o_2 {
    public final String $dreamId;
    public Object L$0;

    public AppendUniqueItemEffect(String str, sa.d_2 continuation) {
        super(2, continuation);
        this.$dreamId = str;
    }

    @Override
    public final sa.d_2 create(Object value, sa.d_2 completion) {
        // Each call gets its own instance, so the L$0 of one run never carries into another.
        AppendUniqueItemEffect appendUniqueItemEffect2 = new AppendUniqueItemEffect(this.$dreamId, completion);
        appendUniqueItemEffect2.L$0 = value;
        return appendUniqueItemEffect2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppendUniqueItemEffect) create((X1.b_2) obj, (sa.d_2) obj2)).invokeSuspend(na.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 coroutineSingletons = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        X1.b_2 mutablePreferences = (X1.b_2) this.L$0;
        String str = (String) mutablePreferences.a(UserPrefsRepository.freeTrialDreamIds);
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
            // When a returns null for the key, the list starts as oa.w_2.e.
            listK = oa.w_2.e;
        }
        // At most three ids are stored.
        if (!listK.contains(this.$dreamId) && listK.size() < 3) {
            // Example: with two ids stored and a new id, 2 < 3 passes, and the list plus the id go
            // through oa.o_2.Y0 and N0 with "," before reaching e; with three ids stored nothing
            // is passed, even for a new id.
            mutablePreferences.e(UserPrefsRepository.freeTrialDreamIds, oa.o_2.N0(oa.o_2.Y0(listK, this.$dreamId), ",", null, null, null, 62));
        }
        return na.B_2.a;
    }
}
