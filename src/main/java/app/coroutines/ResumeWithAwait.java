/*
 * Continuation that re-enters ColorUtils.runInContext when resumed, passing null arguments and
 * itself.
 */
package app.coroutines;

import app.ui.support.ColorUtils;
import na.Result;
import sa.Continuation;
import ta.CoroutineSingletons;
import app.coroutine.ContinuationImpl;

public final class ResumeWithAwait extends ContinuationImpl {
    public Object result;
    public int label;

    public ResumeWithAwait(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and leaves its lower bits
        // untouched.
        this.label |= Integer.MIN_VALUE;
        Object runInContext = ColorUtils.runInContext(null, null, null, this);
        // The COROUTINE_SUSPENDED marker is passed up unchanged so the caller suspends too; any
        // other value is wrapped in a new Result.
        if (runInContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runInContext;
        }
        return new Result(runInContext);
    }
}
