package app.vision

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dream.events.DreamListCollector
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The vision album (route vision_album): the dreams that have a generated vision image, kept up to
 * date while the album is open.
 */
class VisionAlbumViewModel(
    private val analysisRepository: AnalysisRepository,
    private val dreamRepository: DreamRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(VisionAlbumUiState())

    init {
        viewModelScope.launch {
            combine(dreamRepository.getAllDreams(), analysisRepository.getAnalysesWithVisions()) { dreams, visions ->
                val withVision = visions.map { it.dreamId }.toSet()
                dreams.filter { it.id in withVision }
            }.collect(DreamListCollector(this@VisionAlbumViewModel, 8))
        }
    }
}

/** Loading until the first list arrives. */
data class VisionAlbumUiState(
    val isLoading: Boolean = true,
    val visions: List<Dream> = emptyList(),
)
