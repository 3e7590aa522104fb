/*
 * Holds state for getOrCreateDeviceProfileId on UserPrefsRepository, with an extra owner slot;
 * invokeSuspend keeps the value it receives in result, sets the sign bit of label and calls that
 * method again.
 */
package com.galveren.app.core.util;

public final class PreferenceContinuationQ extends ua.c_2 {
    public final UserPrefsRepository store;
    public Object owner;
    public Object result;
    public int label;

    public PreferenceContinuationQ(UserPrefsRepository store, ua.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.getOrCreateDeviceProfileId(this);
    }
}
