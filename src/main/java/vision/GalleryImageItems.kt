/*
 * Shows a dream album's vision images in a lazy grid, with a full-screen view of one image.
 * galleryImageItems adds the grid's items from a map of month label to analyses. A card's click
 * stores its analysis in the shared preview state. VisionImageCard and VisionImageDialog each
 * decode the image through decodeVisionImage and remember the result, keyed on the image text.
 * When decoding fails, the card keeps its badge but loses its image and save button, and the
 * dialog keeps only its close button.
 */
package vision

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.OpenInFull
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analysis.ImageAnalysisContent
import app.vision.BitmapSaver
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import ui.theme.AppColors

/**
 * The album grid's items: per month (the album's LinkedHashMap of month label to its analyses, in
 * list order) a full-width label, then a card per image; a click on a card puts its analysis into
 * [previewState], which opens the image dialog.
 */
fun LazyGridScope.galleryImageItems(thumbnails: Map<*, *>, previewState: MutableState<*>) {
    // The cast is unchecked and tests nothing here, so the caller must pass a state that holds an
    // Analysis or null.
    @Suppress("UNCHECKED_CAST")
    val selected = previewState as MutableState<Analysis?>
    // Entries come in the map's own iteration order, so for two months the grid gets: label, its
    // cards, label, its cards.
    for ((month, analyses) in thumbnails) {
        // The month label is the item key, so it must differ from every other key in the grid,
        // analysis ids included, as Compose lazy keys must; maxLineSpan makes the label fill a
        // whole row.
        item(key = month, span = { GridItemSpan(maxLineSpan) }) {
            // This cast is checked, so a month key that is not a String throws ClassCastException
            // when the label composes.
            Text(
                text = month as String,
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // The list cast leaves its elements unchecked. Keys are analysis ids, so one analysis
        // listed under two months would repeat a key.
        @Suppress("UNCHECKED_CAST")
        items(analyses as List<Analysis>, key = { it.id }) { analysis ->
            VisionImageCard(analysis) { selected.value = analysis }
        }
    }
}

/** A vision image, decoded from its file path or its Base64 text; null when neither decodes. */
private fun decodeVisionImage(source: String?): Bitmap? = try {
    // A missing image goes the same way as an empty one; a data URI's header is cut at its comma.
    val path = source ?: ""
    val file = java.io.File(path)
    if (file.exists()) {
        // decodeFile gives null for a file that is not a readable image, which the card then
        // treats as having no image.
        BitmapFactory.decodeFile(file.absolutePath)
    } else {
        // substringAfter keeps the whole text when there is no comma; with a data URI header, only
        // the text after its first comma is decoded. Invalid Base64 throws
        // IllegalArgumentException, which the catch turns into null.
        val bytes = Base64.decode(path.substringAfter(",", path), Base64.DEFAULT)
        // decodeByteArray returns null, rather than throwing, when the bytes are not an image.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
} catch (e: Exception) {
    // Any Exception gives null. Errors that are not Exceptions, such as OutOfMemoryError, still
    // propagate.
    null
}

/**
 * A square album card: the image, a small button over its top corner that saves it (BitmapSaver
 * kind 0) and the variant's badge ("total" is the scene; unknown variants read "Vision").
 */
@Composable
fun VisionImageCard(analysis: Analysis, onClick: () -> Unit) {
    // Read during composition for the save action that the corner button builds.
    val context = androidx.compose.ui.platform.LocalContext.current
    // Keyed on the image text, the decode runs during composition, and again only when that text
    // changes, not on every recomposition.
    val bitmap = remember(analysis.visionImageBase64) { decodeVisionImage(analysis.visionImageBase64) }
    // Clipped to 16 dp corners before the background and click are applied, so both stay inside
    // the rounded square.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF0A0818))
            .clickable(onClick = onClick),
    ) {
        // Without a decoded bitmap the card shows only its dark background and the badge, and has
        // no save button.
        if (bitmap != null) {
            // Crop fills the square, cutting off the longer side of an image that is not square.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.cd_vision_image),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // This inner clickable sits above the card, so a tap on it runs BitmapSaver and not
            // the card's preview click.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(28.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.55f))
                    .clickable(onClick = BitmapSaver(context, bitmap, analysis, 0)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Outlined.OpenInFull,
                    contentDescription = stringResource(R.string.cd_expand_image),
                    modifier = Modifier.size(14.dp),
                    tint = AppColors.primaryText,
                )
            }
        }
        // The badge is drawn whether or not the image decoded, so a broken image still shows its
        // variant.
        val variant = analysis.visionVariant
        if (variant != null) {
            // Only the exact lower-case values match; "Total", for example, falls through to the
            // "Vision" badge.
            val badgeText = when (variant) {
                "total" -> "\u2726 Szene"
                "symbol" -> "\u2726 Symbol"
                "emotion" -> "\u2726 Emotion"
                else -> "\u2726 Vision"
            }
            // Padding before the clip keeps the badge 6 dp off the card's edges; padding after the
            // background spaces the text 6 dp inside the dark pill.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 6.dp),
            ) {
                Text(badgeText, color = Color(0xFF9D6FFF), fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * An opened album image, full screen: pinch zoom between 1x and 5x, a tap shows or hides the
 * controls (close, and the save/share row of ImageAnalysisContent kind 4); back closes it.
 */
@Composable
fun VisionImageDialog(analysis: Analysis, context: Context, onDismiss: () -> Unit) {
    // The dialog decodes the image itself rather than taking the card's bitmap, remembered per
    // image text as in the card.
    val bitmap = remember(analysis.visionImageBase64) { decodeVisionImage(analysis.visionImageBase64) }
    // Controls start visible when the dialog opens.
    val controlsVisible = remember { mutableStateOf(true) }
    // Zoom starts at 1x each time the dialog enters composition, because the scale is remembered
    // there.
    val scale = remember { mutableFloatStateOf(1f) }
    // Each gesture step multiplies the scale by the zoom change, then clamps it: at 4x a pinch of
    // 1.5 gives 6, which is held at 5. Pan and rotation are ignored.
    val zoom = rememberTransformableState { change, _, _ -> scale.floatValue = (scale.floatValue * change).coerceIn(1f, 5f) }
    // A tap outside does not close the dialog, but back does and calls onDismiss. The platform
    // width is turned off so the box can fill the whole window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            if (bitmap != null) {
                // Taps and pinches are read on the unscaled box. graphicsLayer only scales the
                // drawing, around its centre, so a zoomed image is never panned.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = stringResource(R.string.cd_vision_image),
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) { detectTapGestures(onTap = { controlsVisible.value = !controlsVisible.value }) }
                        .transformable(zoom)
                        .graphicsLayer(scaleX = scale.floatValue, scaleY = scale.floatValue),
                    contentScale = ContentScale.Fit,
                )
            }
            // Close is shown even when decoding failed. In that case there is no image to tap, so
            // the controls stay visible. statusBarsPadding keeps the button below the status bar.
            AnimatedVisibility(controlsVisible.value, modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding()) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.cd_close), tint = AppColors.textPrimary)
                }
            }
            // The save and share row needs the bitmap, so it is left out when decoding failed.
            if (bitmap != null) {
                AnimatedVisibility(controlsVisible.value, modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                    // The lambda that ImageAnalysisContent returns is invoked directly, with this
                    // AnimatedVisibility scope, the current composer and 0 as its changed flags.
                    ImageAnalysisContent(context, bitmap, analysis, 4)(this, currentComposer, 0)
                }
            }
        }
    }
}
