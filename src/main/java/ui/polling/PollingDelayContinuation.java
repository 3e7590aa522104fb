/*
 * Resume record for ProgressViewModel.delay: the resumed value goes into data, label gets its sign
 * bit set, and delay is called again with this continuation as its only argument.
 */
package ui.polling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollingDelayContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final ProgressViewModel owner;
    public ProgressViewModel pollingStatus;

    public PollingDelayContinuation(ProgressViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.delay(this);
    }
}
