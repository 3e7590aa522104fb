/*
 * Continuation that re-enters the adapter's thirdStep when resumed, passing six null arguments and
 * itself.
 */
package app.pay.continuations;

import na.Result;
import ta.CoroutineSingletons;
import app.coroutine.ContinuationImpl;

public final class ResumeWithThirdStep extends ContinuationImpl {
    /**
     * The adapter is fixed at construction and is the only target this continuation calls.
     */
    public final DreamInsertionAdapter adapter;

    public Object result;
    public int label;

    public ResumeWithThirdStep(DreamInsertionAdapter adapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label without changing its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.adapter.thirdStep(null, null, null, null, null, null, this);
        // COROUTINE_SUSPENDED goes back up unchanged; any other outcome is wrapped in a new
        // Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
