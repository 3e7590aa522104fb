/*
 * Resume record for a suspending emit on a K_2 collector: it stores the resumed value in result,
 * sets the sign bit of label and calls collector.emit again with null and itself.
 */
package ui.polling;

import J3.K_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final K_2 collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(K_2 collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
