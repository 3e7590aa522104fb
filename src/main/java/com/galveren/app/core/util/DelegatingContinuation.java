/*
 * Carries the resume state for NotificationPrefs.getWakeTime. It saves the result and re-enters
 * getWakeTime with itself once resumed.
 */
package com.galveren.app.core.util;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public final NotificationPrefs this$0;
    public int label;

    /**
     * Its completion is typed ContinuationImpl, narrower than the Continuation that the other
     * state holders here accept.
     */
    public DelegatingContinuation(NotificationPrefs $outer, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend$result) {
        this.result = invokeSuspend$result;
        // flag a resumed call for the suspend function's state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getWakeTime(this);
    }
}
