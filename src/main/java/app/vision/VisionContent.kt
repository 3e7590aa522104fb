/*
 * Shows the vision screen's scrolling column: the last error, one card per stored image that
 * decodes, and the generate button wired to onGenerate.
 */
package app.vision

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galveren.app.R
import ui.theme.ColorPalette

/**
 * The vision screen's body once the dream is loaded: the error of the last run (a quota answer
 * shows error_quota_exceeded), the dream's generated images (GeneratedImageCard, sharing through
 * BitmapSaver) and the button that generates the selected image type.
 */
@Composable
fun VisionContent(uiState: VisionUiState, scrollState: ScrollState, onGenerate: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        uiState.error?.let { Text(text = it.asString(), color = ColorPalette.coralPink) }
        for (vision in uiState.generatedVisions) {
            // Analyses without image text are skipped.
            val source = vision.visionImageBase64 ?: continue
            // The stored image is Base64 text (a data URI's prefix is cut off at its comma).
            val bitmap = remember(source) {
                // Bad Base64 throws and undecodable bytes give null; either way the result is null
                // and the image is skipped instead of failing the screen.
                runCatching {
                    // With the source as default, text without a comma stays whole; for
                    // "data:image/png;base64,ABC" only ABC is decoded.
                    val bytes = Base64.decode(source.substringAfter(",", source), Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }.getOrNull()
            } ?: continue
            // Each card gets its own BitmapSaver built from the context, the decoded bitmap and
            // the analysis.
            GeneratedImageCard(bitmap, BitmapSaver(context, bitmap, vision, 0), vision.visionVariant)
        }
        // The button follows the images and is shown whatever the error or image count.
        Button(onClick = onGenerate) { Text(stringResource(R.string.vision_generate)) }
    }
}
