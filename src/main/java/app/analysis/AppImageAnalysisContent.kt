/*
 * Renders two album views through one three-argument callable. kind 3 draws the gallery grid from
 * a gallery state, a thumbnail map and a preview state. Any other kind draws the save and share
 * row for an opened image from a Context, a Bitmap and its Analysis. Each body is a property
 * getter that builds a fresh composable lambda on every access. invoke picks one, calls it with
 * the receiver, composer and changed flags, and returns Unit.
 */
package app.analysis

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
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
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import common.ScreenHeader
import ui.theme.AppColors
import ui.theme.AppFonts.heading as HeadingFontFamily
import vision.GalleryUiState
import vision.galleryImageItems
import vision.saveAnalysisImage
import vision.shareImage

// The app's album kinds of the R8-merged ImageAnalysisContent (app/analysis/ImageAnalysisContent.kt,
// left out for its other kinds' missing classes), copied here: kind 3 the album grid, kind 4 the
// opened image's save/share row. When invoked, p1 is the scope receiver, p2 the Composer and p3 the
// changed flags.
class ImageAnalysisContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * p1 must be the receiver the chosen body expects, BoxScope or AnimatedVisibilityScope, and p2
     * must be a Composer, or the casts below throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Any kind other than 3 selects imageActions, so the three slots must then hold a Context,
        // a Bitmap and an Analysis.
        val content: Any = when (kind) {
            3 -> galleryContent
            else -> imageActions
        }
        // Every body is a composable lambda with a receiver, so it is called here with the
        // receiver, the Composer and the changed flags as three plain arguments; p3 must be a
        // Number or the cast throws. The compiled body is a ComposableLambda, which Kotlin's cast to
        // a three-argument function type refuses (it reads the lambda's arity as 2), so it is
        // called through that interface.
        (content as ComposableLambda)(p1, p2 as Composer, (p3 as Number).toInt())
        // Whatever the body produces is discarded; the caller always gets Unit.
        return Unit
    }

    /**
     * Slots are the gallery state, the thumbnail map handed to the grid items, and the preview
     * state that those items update.
     */
    private val galleryContent: @Composable BoxScope.() -> Unit
        get() = {
            @Suppress("UNCHECKED_CAST")
            val uiState = first as State<GalleryUiState>
            val thumbnails = second as Map<*, *>
            val previewState = third as MutableState<*>
            Box(modifier = Modifier.fillMaxSize()) {
                // statusBarsPadding comes before padding(top = 16.dp), so the header starts 16 dp
                // below the status bar, and the bottom stays clear of the navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .padding(top = 16.dp),
                ) {
                    // Only the header gets horizontal padding, so the grid below runs to the
                    // screen edges.
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        ScreenHeader(
                            stringResource(R.string.gallery_title),
                            stringResource(R.string.gallery_subtitle),
                        )
                    }
                    // Loading takes priority over the empty check, so an empty list that is still
                    // loading shows the spinner rather than the empty message.
                    if (uiState.value.isLoading) {
                        // Inside the column, fillMaxSize takes the space left under the header, so
                        // the spinner is centred in that area rather than on the whole screen.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(40.dp),
                                color = AppColors.accent,
                            )
                        }
                    } else if (uiState.value.items.isEmpty()) {
                        // This branch runs only when loading has finished and uiState.value.items
                        // is empty.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(
                                modifier = Modifier.padding(32.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The icon has no content description, so screen readers skip it
                                // and read only the title and subtitle below it.
                                Icon(
                                    Icons.Outlined.AutoAwesome,
                                    contentDescription = null,
                                    modifier = Modifier.size(64.dp),
                                    tint = Color(0xFF9D6FFF).copy(alpha = 0.5f),
                                )
                                // Only the title uses the heading font family; the subtitle keeps
                                // the default family.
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
                        // The grid always has two columns, whatever the screen width, with 3 dp
                        // gaps both ways. Its bottom 96 dp is kept clear, and the content padding
                        // adds another 16 dp of scroll space after the last row.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 96.dp),
                            contentPadding = PaddingValues(bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(3.dp),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                        ) {
                            // The cells are built from the thumbnail map, while the empty check
                            // above reads uiState.items, so the two must stay in step or a
                            // non-empty state could show an empty grid.
                            galleryImageItems(thumbnails, previewState)
                        }
                    }
                }
            }
        }

    /**
     * Slots are the Context, the Bitmap being shown and its Analysis; save needs all three, share
     * only the context and bitmap.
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
                // weight(1f) is only available because buttonModifier is built inside this Row's
                // scope. With both buttons at weight 1 and a 12 dp gap, each gets half of the
                // remaining width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // One modifier is shared by both buttons; weight(1f) splits the row evenly and
                    // the clip comes before the background so the fill follows the rounded
                    // corners.
                    val buttonModifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF1A1040))
                    // The click is added after the clip, so the touch ripple is also bounded by
                    // the rounded shape.
                    Box(
                        modifier = buttonModifier.clickable { saveAnalysisImage(context, bitmap, analysis) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon and label are centred together as one unit within the button.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon is decorative (its description is null); the label next to
                            // it carries the meaning for accessibility.
                            Icon(
                                Icons.Outlined.Download,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = Color(0xFF3184FF),
                            )
                            // Both buttons use the same 12 sp primary-coloured label and differ
                            // only in icon, tint and action.
                            Text(
                                text = stringResource(R.string.vision_save),
                                color = AppColors.textPrimary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                    // Share uses only the context and bitmap; the analysis slot is read for save
                    // alone.
                    Box(
                        modifier = buttonModifier.clickable { shareImage(context, bitmap) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The share icon's violet matches the tint of the gallery's
                            // empty-state icon, so changing it means changing both.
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
}
