/*
 * Suspension frame for MappingCollector.emit. On resume it saves the result, sets the sign bit of
 * label, and re-enters emit with a null value and itself as the continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final MappingCollector owner;

    public EmitContinuation(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
