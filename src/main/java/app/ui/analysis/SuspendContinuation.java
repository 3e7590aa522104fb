package app.ui.analysis;

public final class SuspendContinuation extends ua.c_2 {
    public AnalysisViewModel owner;
    public Object result;
    public int label;
    public final AnalysisViewModel viewModel;

    public SuspendContinuation(final AnalysisViewModel viewModel, final ua.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return AnalysisViewModel.submitAnalysis(this.viewModel, null, null, null, null, null, this);
    }
}
