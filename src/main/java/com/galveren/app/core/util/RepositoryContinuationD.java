package com.galveren.app.core.util;

public final class RepositoryContinuationD extends ua.c_2 {
    public final AuthTokenStore repository;
    public AuthTokenStore owner;
    public Object result;
    public int label;

    public RepositoryContinuationD(AuthTokenStore repository, ua.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes loadSession continue with this frame instead of starting a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        // Resumes loadSession at the step recorded in label.
        return this.repository.loadSession(this);
    }
}
