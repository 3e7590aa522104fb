/*
 * Holds state for UserPrefsRepository.setLanguage: invokeSuspend saves the value it receives in
 * result, sets the sign bit of label and calls setLanguage(null, this); store and language are
 * extra slots kept on this object.
 */
package com.galveren.app.core.util;

public final class PreferenceContinuationG extends ua.c_2 {
    public final UserPrefsRepository repository;
    public UserPrefsRepository store;
    public String language;
    public Object result;
    public int label;

    public PreferenceContinuationG(UserPrefsRepository repository, ua.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.setLanguage(null, this);
    }
}
