/*
 * Suspension frame for AnalysisViewModel.runAnalysis. Its fields keep that function's saved values
 * across suspensions, among them the preflight response, a BmaNoBioReason and a token.
 */
package app.analysis;

import com.galveren.app.core.network.dto.AnalyzePreflightResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreflightContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final AnalysisViewModel owner;
    public BmaNoBioReason step;
    public String token;
    public Enum state;
    public AnalysisViewModel source;
    public Object value;
    public AnalyzePreflightResponse response;

    public PreflightContinuation(AnalysisViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin marker of a resumed frame, then re-enters
        // runAnalysis with four nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return AnalysisViewModel.runAnalysis(this.owner, null, null, null, null, this);
    }
}
