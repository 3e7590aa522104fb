/*
 * Suspension frame for AnalysisViewModel.checkHealthPermission. On resume it keeps the result in
 * savedValue, sets the sign bit of label as the resumed-frame marker, and re-enters that function
 * with this frame.
 */
package app.analysis;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public AnalysisViewModel source;
    public Object savedValue;
    public int label;
    public final AnalysisViewModel owner;

    public ResultContinuation(AnalysisViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedValue = result;
        this.label |= Integer.MIN_VALUE;
        return AnalysisViewModel.checkHealthPermission(this.owner, this);
    }
}
