/*
 * Resume state for FlowCollectorAdapter.emit, with a collector field for use across a suspension;
 * resuming stores the result, sets the sign bit of label and calls emit again with a null value
 * and itself.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public int label;
    public Object result;
    public final FlowCollectorAdapter this$0;

    public FlowEmitContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
