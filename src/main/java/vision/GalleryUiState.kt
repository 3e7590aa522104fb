package vision

import com.galveren.app.core.data.model.Analysis

/**
 * The album grid's state (VisionAlbumViewModel.galleryState): loading until the album's first list
 * arrives, then the vision images of its dreams, newest first.
 */
data class GalleryUiState(
    val isLoading: Boolean = true,
    val items: List<Analysis> = emptyList(),
)
