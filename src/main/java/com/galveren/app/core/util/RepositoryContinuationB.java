package com.galveren.app.core.util;

public final class RepositoryContinuationB extends ua.c_2 {
    public final AuthTokenStore repository;
    public AuthTokenStore owner;
    public Object result;
    public int label;

    public RepositoryContinuationB(AuthTokenStore repository, sa.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells isAccessTokenValid to reuse this frame rather than allocate
        // another on resumption.
        this.label |= Integer.MIN_VALUE;
        // Resumes isAccessTokenValid from the state saved in label, with the awaited value held in
        // result.
        return repository.isAccessTokenValid(this);
    }
}
