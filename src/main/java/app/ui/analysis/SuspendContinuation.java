/*
 * Continuation for AnalysisViewModel.submitAnalysis. On resumption it records the result, sets the
 * top bit of label, and calls submitAnalysis again with five null arguments and itself as the
 * continuation. owner, result and label are the state carried between a suspension and that call.
 */
package app.ui.analysis;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AnalysisViewModel owner;
    public Object result;
    public int label;
    public final AnalysisViewModel viewModel;

    public SuspendContinuation(final AnalysisViewModel viewModel, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.submitAnalysis(null, null, null, null, null, this);
    }
}
