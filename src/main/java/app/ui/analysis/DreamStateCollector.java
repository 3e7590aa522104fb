/*
 * Writes values from flows into the MutableStateFlow of DreamDetailUiState held by
 * AnalysisViewModel. Each emit reads the current state, builds a copy with one or more fields
 * replaced, and writes it back, carrying every other field over unchanged. Kind 0 takes a Dream
 * and kind 1 or above takes a List.
 */
package app.ui.analysis;

import com.galveren.app.core.data.model.Dream;
import com.galveren.app.core.util.FormatArgsError;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DreamStateCollector implements FlowCollector {
    public final int kind;
    public final AnalysisViewModel viewModel;

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                Dream value = (Dream)obj;

                // A non-null dream also clears any earlier error, because the error argument
                // becomes null; the loading flag is set to false in both cases.
                final MutableStateFlow mutableState = this.viewModel.getMutableState();
                // a missing dream is reported through a string resource id
                final DreamDetailUiState s = (DreamDetailUiState) mutableState.getValue(); mutableState.setValue(s.copy(false, value, s.getAnalyses(), s.getAnalyzingType(), value == null ? new FormatArgsError(2131886367) : null, s.getFirstName(), s.getPreflight(), s.getShowAssociationStep(), s.getPendingType(), s.getAssociationQA(), s.getShowPreflightDialog()));
                return na.B_2.a;
            default:
                List analyses = (List)obj;

                final MutableStateFlow mutableState2 = this.viewModel.getMutableState();
                // isLoading and error are kept as they are, so a list arriving before the dream
                // leaves the loading flag untouched.
                final DreamDetailUiState s2 = (DreamDetailUiState) mutableState2.getValue(); mutableState2.setValue(s2.copy(s2.isLoading(), s2.getDream(), analyses, s2.getAnalyzingType(), s2.getError(), s2.getFirstName(), s2.getPreflight(), s2.getShowAssociationStep(), s2.getPendingType(), s2.getAssociationQA(), s2.getShowPreflightDialog()));
                return na.B_2.a;
        }
    }

    /**
     * n selects the branch of emit: 0 for dream values, any other value for analysis lists.
     */
    public DreamStateCollector(final AnalysisViewModel viewModel, final int n) {
        this.kind = n;
        this.viewModel = viewModel;
    }
}
