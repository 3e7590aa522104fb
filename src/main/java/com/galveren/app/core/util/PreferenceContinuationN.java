/*
 * Holds state for UserPrefsRepository.getFirstName: the value it receives goes into result, label
 * gains its sign bit, and getFirstName is called again with this object.
 */
package com.galveren.app.core.util;

public final class PreferenceContinuationN extends ua.c_2 {

    public final UserPrefsRepository store;
    public Object result;
    public int label;

    public PreferenceContinuationN(UserPrefsRepository store, ua.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return store.getFirstName(this);
    }
}
