/*
 * Carries state for OnboardingViewModel.loadSession across a resumption: invokeSuspend stores the
 * resumed value in result, sets label's sign bit, then calls owner.loadSession with this same
 * object and returns whatever that call returns.
 */
package app.session2;

import app.coroutine.c_2;

public final class SessionContinuation extends c_2 {
    public Object firstValue;
    public Object secondValue;
    public Object result;

    public int label;

    public final OnboardingViewModel owner;

    public SessionContinuation(OnboardingViewModel owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption.
        label |= Integer.MIN_VALUE;
        return owner.loadSession(this);
    }
}
