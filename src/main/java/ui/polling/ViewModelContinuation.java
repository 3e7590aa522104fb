/*
 * Resume record for the static ProgressViewModel.loadProgress: it keeps the resumed value in data,
 * sets the sign bit of label and calls loadProgress again with the owner and itself.
 */
package ui.polling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final ProgressViewModel owner;
    public ProgressViewModel pollingStatus;

    public ViewModelContinuation(ProgressViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        this.label |= Integer.MIN_VALUE;
        return ProgressViewModel.loadProgress(this.owner, this);
    }
}
