/*
 * Turns stored vision images into bitmaps and shows them. decodeBitmap accepts a file path or
 * Base64 text. VisionDimensionCards shows the chosen scene, emotion and symbol images as
 * selectable cards. VisionHistoryStrip decodes one dimension's history on every composition and
 * shows the readable entries as thumbnails. Selection is not stored here: callers pass in the
 * selected dimension or index and get taps back through the callbacks.
 */
package app.subscription

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import java.io.File

/** Decodes a bitmap from an absolute file path or from (data URI) Base64 text; null when it is no image. */
fun decodeBitmap(source: String): Bitmap? = try {
    // Only a leading slash marks a file path; anything else, including a relative path, goes to
    // the Base64 branch.
    if (source.startsWith("/")) {
        if (File(source).exists()) BitmapFactory.decodeFile(source) else null
    } else {
        // Only the PNG and JPEG data-URI prefixes and newlines are stripped. Any other prefix
        // stays in the text and makes Base64.decode throw IllegalArgumentException, which the
        // catch turns into null.
        val bytes = Base64.decode(
            source.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "").replace("\n", ""), 0
        )
        // decodeByteArray gives null when the bytes are not an image format the platform can read.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
} catch (e: Exception) { null }

/** The three vision dimensions' chosen images side by side; a dimension without one is left out. */
@Composable
fun VisionDimensionCards(
    scene: Bitmap?,
    emotion: Bitmap?,
    symbol: Bitmap?,
    selectedDimension: String?,
    onSelect: (String) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Cards keep this fixed order, and weight(1f) shares the row among the cards actually
        // shown: with two images, each card gets half the width less the 8 dp gap.
        listOf("SCENE" to scene, "EMOTION" to emotion, "SYMBOL" to symbol).forEach { (dimension, bitmap) ->
            if (bitmap != null) {
                Column(Modifier.weight(1f).clickable { onSelect(dimension) }) {
                    Image(bitmap.asImageBitmap(), contentDescription = dimension, modifier = Modifier.size(96.dp))
                    // Only the selected dimension's label gets the accent colour;
                    // Color.Unspecified lets the others use the surrounding text colour.
                    Text(dimension, color = if (dimension == selectedDimension) Color(0xFF01BFFF) else Color.Unspecified)
                }
            }
        }
    }
}

/** One dimension's earlier images as a strip of thumbnails; the selected one is framed in [color]. */
@Composable
fun VisionHistoryStrip(
    label: String,
    images: List<String>?,
    selectedIndex: Int,
    onSelect: ((Int) -> Unit)?,
    onDelete: ((Int) -> Unit)?,
    color: Color,
    modifier: Modifier?,
) {
    Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(label, color = color)
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            images.orEmpty().forEachIndexed { index, source ->
                val bitmap = decodeBitmap(source) ?: return@forEachIndexed
                var thumb = Modifier.size(56.dp)
                // A selectedIndex outside the list, such as -1, frames no thumbnail.
                if (index == selectedIndex) thumb = thumb.border(2.dp, color)
                if (onSelect != null) thumb = thumb.clickable { onSelect(index) }
                Image(bitmap.asImageBitmap(), contentDescription = "$label ${index + 1}", modifier = thumb)
            }
        }
    }
}
