/*
 * Keeps the list of dreams that have a vision image and derives the album grid's images from it.
 * The init collector joins all dreams with the analyses that carry visions and hands the filtered
 * list to DreamListCollector; galleryState narrows the same analyses to those dreams' ids.
 */
package app.vision

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dream.events.DreamListCollector
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import vision.GalleryUiState

/**
 * The vision album (route vision_album): the dreams that have a generated vision image, kept up to
 * date while the album is open.
 */
class VisionAlbumViewModel(
    private val analysisRepository: AnalysisRepository,
    private val dreamRepository: DreamRepository,
) : ViewModel() {
    /**
     * Starts as loading with no dreams; galleryState reads it, so each update here refreshes the
     * grid.
     */
    val uiState = MutableStateFlow(VisionAlbumUiState())

    /** The album grid's state: the vision images of the album's dreams, newest first. */
    val galleryState: StateFlow<GalleryUiState> =
        combine(uiState, analysisRepository.getAnalysesWithVisions()) { album, images ->
            val dreamIds = album.visions.map { it.id }.toSet()
            // With album dreams A and C, only images whose dreamId is A or C pass; before the
            // first list arrives none pass.
            GalleryUiState(album.isLoading, images.filter { it.dreamId in dreamIds })
        }.stateIn(viewModelScope, SharingStarted.Eagerly, GalleryUiState())

    init {
        viewModelScope.launch {
            // Both flows stay collected while the view model lives, so a new dream or a new vision
            // updates the album without a reload.
            combine(dreamRepository.getAllDreams(), analysisRepository.getAnalysesWithVisions()) { dreams, visions ->
                val withVision = visions.map { it.dreamId }.toSet()
                // A dream with several vision analyses still appears once, since dreams are kept
                // by id membership in the set.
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
