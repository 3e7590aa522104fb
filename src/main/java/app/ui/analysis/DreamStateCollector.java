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
    public final Object emit(Object obj, sa.d_2 continuation) {
        // Kind 0 handles a single Dream and any other kind handles a list of analyses. The
        // constructor's int picks the branch.
        switch (this.kind) {
            case 0:
                Dream value = (Dream)obj;

                final MutableStateFlow mutableState = this.viewModel.mutableState;
                // a missing dream is reported through a string resource id
                mutableState.setValue(DreamDetailUiState.copy$default((DreamDetailUiState) mutableState.getValue(), value, null, null, value == null ? new FormatArgsError(2131886367) : null, null, null, false, null, null, 1004));
                return na.B_2.a;
            default:
                List analyses = (List)obj;

                final MutableStateFlow mutableState2 = this.viewModel.mutableState;
                // Only the analyses slot is replaced here. Mask 1019 keeps every other field of
                // the current state.
                mutableState2.setValue(DreamDetailUiState.copy$default((DreamDetailUiState) mutableState2.getValue(), null, analyses, null, null, null, null, false, null, null, 1019));
                return na.B_2.a;
        }
    }

    public DreamStateCollector(final AnalysisViewModel viewModel, final int n) {
        this.kind = n;
        this.viewModel = viewModel;
    }
}
