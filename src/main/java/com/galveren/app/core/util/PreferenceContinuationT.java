/*
 * Holds state for UserPrefsRepository.getSubscriptionInfo: invokeSuspend stores the value it
 * receives in result, sets the sign bit of label and calls getSubscriptionInfo again with this
 * object.
 */
package com.galveren.app.core.util;

public final class PreferenceContinuationT extends ua.c_2 {

    public final UserPrefsRepository store;

    public Object result;
    public int label;

    public PreferenceContinuationT(UserPrefsRepository store, sa.d_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return store.getSubscriptionInfo(this);
    }
}
