/*
 * Holds three string slots and two result slots for UserPrefsRepository.readAccountProfile;
 * invokeSuspend stores the value it receives in result2, not result, sets the sign bit of label
 * and calls readAccountProfile again with this object.
 */
package com.galveren.app.core.util;

public final class AccountStoreContinuation extends ua.c_2 {
    public final UserPrefsRepository store;
    public String secondString;
    public String thirdString;
    public String firstString;
    public Object result;
    public Object result2;
    public int label;

    public AccountStoreContinuation(UserPrefsRepository store, ua.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.readAccountProfile(this);
    }
}
