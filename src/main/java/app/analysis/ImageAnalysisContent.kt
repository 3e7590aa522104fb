/*
 * Packs several Compose content blocks into one three-argument function object so callers can pass
 * one of them as a slot. The primary constructor stores three untyped values and an integer
 * `kind`. On each call, `invoke` uses `kind` to pick one block, and that block casts `first`,
 * `second` and `third` back to the types it expects. The values must be supplied in the order the
 * chosen block reads them. A mismatch throws a ClassCastException at composition, not at
 * construction. The blocks share no state with each other; each one reads only the three captured
 * slots and whatever State objects they contain.
 */
package app.analysis

import address.AddressInputState
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material.icons.outlined.Mood
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.health.platform.client.proto.O0_2
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.network.dto.VisionImageType
import common.ScreenHeader
import history.HistoryUiState
import history.HistoryViewModel
import theme.AppColorScheme
import ui.theme.AppColors
import theme.HeadingFontFamily
import vision.GalleryUiState
import vision.ImageTypeChip
import app.vision.VisionUiState
import vision.VisionViewModel
import vision.galleryImageItems
import vision.saveAnalysisImage
import vision.shareImage
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

// Holds one of several composable bodies selected by [kind]; when invoked,
// p1 is the scope receiver, p2 the Composer and p3 the changed flags.
class ImageAnalysisContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Reorders its arguments so that imageId becomes `first`, uiState `second` and viewModel
     * `third`, and fixes kind at 5. That is exactly the order in which typeSelector casts them, so
     * this constructor cannot produce a mismatched slot layout.
     */
    constructor(uiState: State<VisionUiState>, viewModel: VisionViewModel, imageId: String) :
        this(imageId, uiState, viewModel, 5)

    /**
     * Reads the getter for only the branch that matches, so each call builds exactly one new
     * lambda. Any kind other than 0 to 5 (for example 6 or -1) falls through to addressOptions
     * rather than failing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val content: Any = when (kind) {
            0 -> featureCardContent
            1 -> monthHeader
            2 -> topBarActions
            3 -> galleryContent
            4 -> imageActions
            5 -> typeSelector
            else -> addressOptions
        }
        // The chosen block is called with the receiver as given, p2 cast to Composer and p3
        // narrowed from any Number to Int. The call throws if p2 is not a Composer or p3 is not a
        // Number. Whatever the block does, the result is always Unit.
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit)(p1, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    /**
     * Expects all three slots to be Strings. It lays out `first` as a large leading text beside a
     * column holding `second` as a white semibold line and `third` as a smaller muted line, with
     * 12dp between the two sides.
     */
    private val featureCardContent: @Composable ColumnScope.() -> Unit
        get() = {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Drawn at 28sp, nearly twice the 15sp of the text beside it, so this short
                // leading text sets the row's height.
                Text(text = first as String, fontSize = 28.sp)
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = second as String,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = third as String,
                        color = Color(0xFFB0B0C0),
                        fontSize = 13.sp,
                        lineHeight = 19.sp,
                    )
                }
            }
        }

    /**
     * Expects a YearMonth, a DateTimeFormatter and an AppColorScheme in that order. The month is
     * formatted with the supplied formatter, so its language and pattern come from the caller.
     * Only the first character is then uppercased with Locale.ROOT: a formatted "abc 1" becomes
     * "Abc 1". An empty formatted string stays empty.
     */
    private val monthHeader: @Composable LazyItemScope.() -> Unit
        get() = {
            val month = first as YearMonth
            val formatter = second as DateTimeFormatter
            val colors = third as AppColorScheme
            val headerText = month.format(formatter).replaceFirstChar { c -> c.uppercase(Locale.ROOT) }
            Text(
                text = headerText,
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                color = colors.textMuted,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = HeadingFontFamily,
            )
        }

    /**
     * Expects a MutableState<Boolean> for search mode, the history State and the view model. While
     * search mode is on, neither button is shown. The delete button additionally needs at least
     * one history entry.
     */
    private val topBarActions: @Composable RowScope.() -> Unit
        get() = {
            @Suppress("UNCHECKED_CAST")
            val isSearching = first as MutableState<Boolean>
            @Suppress("UNCHECKED_CAST")
            val uiState = second as State<HistoryUiState>
            val viewModel = third as HistoryViewModel
            if (!isSearching.value) {
                // The click handler is remembered so the same lambda is reused across
                // recompositions. Setting the MutableState to true recomposes this block, which
                // then hides both buttons.
                IconButton(onClick = remember { { isSearching.value = true } }) {
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            }
            if (uiState.value.entries.isNotEmpty() && !isSearching.value) {
                // Only asks the view model to clear. The button disappears once the view model
                // publishes a state whose entries list is empty.
                IconButton(onClick = { viewModel.clearHistory() }) {
                    Icon(Icons.Default.DeleteSweep, contentDescription = null)
                }
            }
        }

    /**
     * Expects the gallery State, a map of thumbnails and a preview MutableState. Under a fixed
     * header, it shows exactly one of three bodies: a spinner, an empty message or a two-column
     * grid.
     */
    private val galleryContent: @Composable BoxScope.() -> Unit
        get() = {
            @Suppress("UNCHECKED_CAST")
            val uiState = first as State<GalleryUiState>
            val thumbnails = second as Map<*, *>
            val previewState = third as MutableState<*>
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .padding(top = 16.dp),
                ) {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        ScreenHeader(
                            stringResource(R.string.gallery_title),
                            stringResource(R.string.gallery_subtitle),
                        )
                    }
                    // Loading is tested first, so the spinner wins even while the item list is
                    // still empty. Reversing the checks would flash the empty message during every
                    // load.
                    if (uiState.value.isLoading) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(40.dp),
                                color = AppColors.accent,
                            )
                        }
                    } else if (uiState.value.items.isEmpty()) {
                        // Reached only when loading has finished and there are no items.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(
                                modifier = Modifier.padding(32.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Icon(
                                    Icons.Outlined.AutoAwesome,
                                    contentDescription = null,
                                    modifier = Modifier.size(64.dp),
                                    tint = Color(0xFF9D6FFF).copy(alpha = 0.5f),
                                )
                                Text(
                                    text = stringResource(R.string.gallery_empty_title),
                                    color = AppColors.textPrimary,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = HeadingFontFamily,
                                    textAlign = TextAlign.Center,
                                )
                                Text(
                                    text = stringResource(R.string.gallery_empty_subtitle),
                                    color = AppColors.textSecondary,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 20.sp,
                                )
                            }
                        }
                    } else {
                        // Two fixed columns with 3dp gaps both ways. The 96dp outer bottom padding
                        // keeps the grid clear of the space below it. The 16dp content padding
                        // lets the last row scroll fully into view inside that area.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 96.dp),
                            contentPadding = PaddingValues(bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(3.dp),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                        ) {
                            // Both the thumbnail map and the preview state are passed through as
                            // cast, with star-projected types, so their element types are never
                            // checked here.
                            galleryImageItems(thumbnails, previewState)
                        }
                    }
                }
            }
        }

    /**
     * Expects a Context, a Bitmap and an Analysis. Draws a bar whose background fades from
     * transparent to 70% black, holding a save button and a share button side by side.
     */
    private val imageActions: @Composable AnimatedVisibilityScope.() -> Unit
        get() = {
            val context = first as Context
            val bitmap = second as Bitmap
            val analysis = third as Analysis
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f))))
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Declared inside the Row because weight is only available in RowScope. Each
                    // button gets weight 1, so both split the width left after the 12dp gap. Both
                    // Boxes start from this modifier and add their own click handler.
                    val buttonModifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF1A1040))
                    // Saving passes the bitmap together with the analysis, while sharing below
                    // passes only the bitmap. Neither handler touches any UI state here.
                    Box(
                        modifier = buttonModifier.clickable { saveAnalysisImage(context, bitmap, analysis) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Outlined.Download,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = Color(0xFF3184FF),
                            )
                            Text(
                                text = stringResource(R.string.vision_save),
                                color = AppColors.textPrimary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                    Box(
                        modifier = buttonModifier.clickable { shareImage(context, bitmap) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Outlined.Share,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = Color(0xFF9D6FFF),
                            )
                            Text(
                                text = stringResource(R.string.vision_share),
                                color = AppColors.textPrimary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        }

    /**
     * Expects the image id, the vision State and the view model, matching the secondary
     * constructor. Renders a row of type chips above a full-width analyze button whose look and
     * enabled state are derived from the same State snapshot.
     */
    private val typeSelector: @Composable AnimatedVisibilityScope.() -> Unit
        get() = {
            val imageId = first as String
            @Suppress("UNCHECKED_CAST")
            val uiState = second as State<VisionUiState>
            val viewModel = third as VisionViewModel
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The list order fixes the chip order on screen: scene, emotion, symbol. Each
                    // entry pairs a type with its icon and tint, and every chip has weight 1, so
                    // each takes a third of the width minus the gaps.
                    for ((type, icon, color) in listOf(
                        Triple(VisionImageType.SCENE, Icons.Outlined.Landscape, Color(0xFF4ECDC4)),
                        Triple(VisionImageType.EMOTION, Icons.Outlined.Mood, Color(0xFFFF6B9D)),
                        Triple(VisionImageType.SYMBOL, Icons.Outlined.AutoAwesome, Color(0xFF3184FF)),
                    )) {
                        // Computed once per chip and used twice: the chip shows it, and the view
                        // model receives it with the selection so it knows whether that type
                        // already has a result.
                        val isTypeAnalyzed = uiState.value.analyzedTypes.contains(type)
                        // Any type outside these three shows the scene label.
                        val label = when (type) {
                            VisionImageType.SYMBOL -> stringResource(R.string.vision_type_symbol)
                            VisionImageType.SCENE -> stringResource(R.string.vision_type_scene)
                            VisionImageType.EMOTION -> stringResource(R.string.vision_type_emotion)
                            else -> stringResource(R.string.vision_type_scene)
                        }
                        ImageTypeChip(
                            icon,
                            label,
                            color,
                            uiState.value.selectedType == type,
                            isTypeAnalyzed,
                            { viewModel.onTypeSelected(type, isTypeAnalyzed) },
                            Modifier.weight(1f),
                        )
                    }
                }
                // Refers only to the currently selected type, not to the chip being drawn.
                val isAnalyzed = uiState.value.analyzedTypes.contains(uiState.value.selectedType)
                val hasImage = !uiState.value.isUploading && uiState.value.image != null
                // For example, an image that is present with no upload running, no analysis
                // running, the limit not reached and the selected type not yet analyzed makes the
                // button clickable. Setting any one of these the other way disables it.
                val canAnalyze = hasImage && !uiState.value.isAnalyzing && !uiState.value.limitReached && !isAnalyzed
                // The colours depend only on isAnalyzed and hasImage, with analyzed checked first.
                // An already analyzed type gets a solid fill from two equal stops. With no image,
                // the gradient is at 0.4 alpha. When the limit is reached or an analysis is
                // running, the full gradient still shows even though the click is disabled.
                val buttonColors = if (isAnalyzed) {
                    listOf(Color(0xFF1A3A1A), Color(0xFF1A3A1A))
                } else if (!hasImage) {
                    listOf(Color(0xFF3184FF).copy(alpha = 0.4f), Color(0xFF9D6FFF).copy(alpha = 0.4f))
                } else {
                    listOf(Color(0xFF3184FF), Color(0xFF9D6FFF))
                }
                // The click is disabled rather than the Box removed, so the button keeps its 52dp
                // slot in every state. When enabled, it analyzes the image id taken from `first`.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Brush.horizontalGradient(buttonColors))
                        .clickable(enabled = canAnalyze) { viewModel.analyze(imageId) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The running check comes first, so the spinner shows while an analysis is in
                    // progress even if the selected type is already in analyzedTypes.
                    if (uiState.value.isAnalyzing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = AppColors.textPrimary,
                            strokeWidth = 2.dp,
                        )
                    } else if (isAnalyzed) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Outlined.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = Color(0xFF4CAF50),
                            )
                            Text(
                                text = stringResource(R.string.vision_analyzed),
                                color = Color(0xFF4CAF50),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    } else {
                        Text(
                            text = stringResource(R.string.vision_analyze),
                            color = AppColors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }

    /**
     * Expects the address form state, a MutableState<Boolean> for the save choice and a
     * State<Boolean> for the enabled flag. Nothing is emitted unless the form's lookup result has
     * a match with a formatted address. The null-safe chain treats a missing result, a missing
     * match or a missing address alike.
     */
    private val addressOptions: @Composable ColumnScope.() -> Unit
        get() = {
            val formState = first as AddressInputState
            @Suppress("UNCHECKED_CAST")
            val saveAddress = second as MutableState<Boolean>
            @Suppress("UNCHECKED_CAST")
            val isEnabled = third as State<Boolean>
            val address = formState.form.lookupResult?.match?.formattedAddress
            if (address != null) {
                // Receives the current save choice, the formatted address, the enabled flag and a
                // change callback. The callback is remembered with formState and saveAddress as
                // keys, so a new one is created only when either of those objects changes.
                O0_2.b(
                    Modifier.padding(vertical = 4.dp),
                    null,
                    saveAddress.value,
                    address,
                    isEnabled.value,
                    remember(formState, saveAddress) {
                        { checked: Boolean ->
                            saveAddress.value = checked
                            // Runs after the local MutableState is updated, so this block and the
                            // form state both hold the same checked value after each change.
                            formState.onSaveAddressChange(checked)
                        }
                    },
                )
            }
        }
}
