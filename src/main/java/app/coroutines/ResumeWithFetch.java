/*
 * Continuation that re-enters DestinationScreenKt.fetch when resumed, passing null arguments, 0L
 * and itself.
 */
package app.coroutines;

import app.common.Producer;
import app.destination.DestinationScreenKt;
import na.Result;
import sa.Continuation;
import ta.CoroutineSingletons;
import app.coroutine.ContinuationImpl;

public final class ResumeWithFetch extends ContinuationImpl {
    public Producer source;
    public Object result;
    public int label;

    public ResumeWithFetch(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object fetched = DestinationScreenKt.fetch(null, 0L, null, this);
        // A COROUTINE_SUSPENDED marker is returned as is so the caller also suspends; any other
        // value is wrapped in a new Result.
        if (fetched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetched;
        }
        return new Result(fetched);
    }
}
