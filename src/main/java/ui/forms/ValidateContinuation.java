/*
 * Saves the progress of FormStateHolder.validate between suspensions. Resuming stores the result,
 * sets the sign bit of stateBits and calls validate again with a null second argument and itself
 * as the continuation.
 */
package ui.forms;

import coroutines.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
    public final FormStateHolder receiver;
    public String lastText;
    public Object result;
    public int stateBits;
    public FormStateHolder savedOwner;

    public ValidateContinuation(FormStateHolder receiver, ContinuationImpl completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.stateBits |= Integer.MIN_VALUE;
        return FormStateHolder.validate(this.receiver, null, this);
    }
}
