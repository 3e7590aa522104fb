package app.ui.analysis

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.subscription.decodeBitmap
import org.json.JSONArray
import org.json.JSONObject

/** The analyse button's idle background: the two-stop gradient of AnalysisResultViews. */
val GRADIENT_BRUSH: Brush = Brush.linearGradient(listOf(Color(4281435391L), Color(4288507903L)))

/** Decodes a JSON array of images (Base64 or paths); entries that are no image are skipped, bad JSON gives an empty list. */
fun decodeBitmapHistory(json: String?): List<Bitmap> {
    if (json == null) return emptyList()
    return try {
        val array = JSONArray(json)
        (0 until array.length()).mapNotNull { decodeBitmap(array.getString(it)) }
    } catch (e: Exception) { emptyList() }
}

/** The chosen image index of one dimension from the {"SCENE": n, ...} object; 0 when none is stored. */
fun selectedIndexFor(json: String?, dimension: String): Int =
    json?.let { runCatching { JSONObject(it).optInt(dimension, 0) }.getOrNull() } ?: 0

/** The left, centre and right panels of the V6 vision with its coherence score and harmony. */
@Composable
fun VisionTriptych(left: Bitmap?, center: Bitmap?, right: Bitmap?, score: Int, harmony: String) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            listOf(left, center, right).forEach { panel ->
                if (panel != null) Image(panel.asImageBitmap(), contentDescription = null, modifier = Modifier.weight(1f).height(140.dp))
            }
        }
        Text("$score · $harmony")
    }
}
