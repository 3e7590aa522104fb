/*
 * Saves the progress of FormStateHolder.collect between suspensions. When resumed, it stores the
 * result, sets the sign bit of stateBits and calls collect again with itself as the continuation.
 */
package ui.forms;

import coroutines.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public FormStateHolder cachedOwner;
    public final FormStateHolder receiver;

    public CollectContinuation(FormStateHolder receiver, ContinuationImpl completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.stateBits |= Integer.MIN_VALUE;
        return FormStateHolder.collect(this.receiver, this);
    }
}
