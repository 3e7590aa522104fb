/*
 * Resume state for a suspending Action.execute call: when resumed it stores the result and calls
 * execute again with itself.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoSuspendContinuation extends ContinuationImpl {
    public final Action this$0;
    public Action provider;
    public int label;
    public Object result;

    public DaoSuspendContinuation(Action action, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so a label of 1 becomes -2147483647, the flag Kotlin suspend state
        // machines read to tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
