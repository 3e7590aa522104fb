/*
 * Collects each emitted dream list into one of two view models, chosen by kind. Kind 4 writes the
 * history state and clears its error. Kind 8 writes the vision album state and ends its loading.
 * Any other kind drops the value.
 */
package app.dream.events

import app.ui.analysis.HistoryViewModel
import app.vision.VisionAlbumViewModel
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The app's cases of the R8-merged EventCollector (kinds 4 and 8, moved out of it): a list of
 * dreams into the history state or the vision album state.
 */
class DreamListCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
        // A value that is not a list throws here. The element type is not checked, because
        // generics are erased.
        val dreams = value as List<Dream>
        val viewModel = target as HistoryViewModel
        viewModel.mutableUiState.update { it.copy(dreams = dreams, error = null) }
    }
            8 ->
        (target as VisionAlbumViewModel).uiState.update { it.copy(visions = value as List<Dream>, isLoading = false) }
        }
    }
}
