/*
 * Holds the resume state for a suspending PollingStatus.process call. The resumed value goes into
 * result, and label is ORed with Integer.MIN_VALUE before process is called again with a null
 * first argument and this continuation.
 */
package ui.payment.compose;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resumes PollingStatus.process with the label marked for re-entry.
public final class PollingStateContinuation extends ContinuationImpl {
    public PollingStatus pollingStatus;
    public int label;
    public final PollingStatus owner;
    public Object result;

    public PollingStateContinuation(PollingStatus owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set while the lower bits keep the step; for example, label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
