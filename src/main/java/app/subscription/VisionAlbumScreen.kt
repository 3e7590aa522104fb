/*
 * Shows the vision album: the entry resolves a view model and runs the screen with the caller's
 * composer, and the screen groups the gallery items by month and opens a dialog for the selected
 * analysis.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.analysis.ImageAnalysisContent
import app.vision.VisionAlbumViewModel
import com.galveren.app.core.data.model.Analysis
import org.koin.androidx.compose.koinViewModel
import vision.VisionImageDialog
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The "vision_album" route as its route builder calls it (lowered: composer and changed flags
 * last): a null [viewModel] is taken from the app's Koin. The album takes a back and a trends
 * action, as its route hands them, and uses neither.
 */
fun trendsScreen(onBack: () -> Unit, onTrends: () -> Unit, viewModel: VisionAlbumViewModel?, composer: Composer, changed: Int) {
    // koinViewModel runs only when viewModel is null; a given instance is used as is.
    val content: @Composable () -> Unit = { VisionAlbumScreen(viewModel ?: koinViewModel()) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * The album: the vision images grouped by month (ImageAnalysisContent kind 3); a click on an image
 * opens it in the image dialog until it is dismissed.
 */
@Composable
fun VisionAlbumScreen(viewModel: VisionAlbumViewModel) {
    // Reading the collected state recomposes the screen each time galleryState emits.
    val uiState = viewModel.galleryState.collectAsState()
    val context = LocalContext.current
    // A null selection means no dialog is open; setting an analysis opens the image dialog for it.
    val selected = remember { mutableStateOf<Analysis?>(null) }
    val analyses = uiState.value.items
    // Grouping is recomputed only when the list changes; the LinkedHashMap keeps months in the
    // order of their first image in the list.
    val byMonth = remember(analyses) {
        // The key is the full month name and four-digit year in the device locale, so the same
        // month of different years forms separate groups.
        analyses.groupByTo(LinkedHashMap()) { it.createdAt.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())) }
    }
    AppBackground(Modifier.fillMaxSize()) {
        ImageAnalysisContent(uiState, byMonth, selected, 3)(this, currentComposer, 0)
    }
    // Reading the value once into a local lets the null check smart-cast it.
    val value = selected.value
    if (value != null) {
        // Dismissing clears the selection, which removes the dialog on the next recomposition.
        VisionImageDialog(value, context) { selected.value = null }
    }
}
