/*
 * Two actions for a previewed vision image. Saving hands the bitmap and its analysis to
 * BitmapSaver and runs it at once. Sharing writes the bitmap as a PNG into the app's cache, turns
 * the file into a content URI through the app's FileProvider authority, and opens a system chooser
 * with read access granted. Any exception while sharing ends in a short toast rather than reaching
 * the caller.
 */
package vision

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import androidx.core.content.FileProvider
import app.vision.BitmapSaver
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import java.io.File
import java.io.FileOutputStream

/** The album preview's save button: the vision image goes to the gallery as BitmapSaver (kind 1) names it. */
fun saveAnalysisImage(context: Context, bitmap: Bitmap, analysis: Analysis) {
    BitmapSaver(context, bitmap, analysis, 1).invoke()
}

/**
 * The album preview's share button, as app.dispatch3.ActionDispatcher kind 17 shares a bitmap: a
 * PNG in the cache's shared_images, offered through the app's file provider to a chooser.
 */
fun shareImage(context: Context, bitmap: Bitmap) {
    try {
        // mkdirs returns false when the directory already exists, so its result is ignored.
        val cacheDir = File(context.cacheDir, "shared_images")
        cacheDir.mkdirs()
        // The millisecond timestamp gives shares made at different moments different file names,
        // so an earlier file is not overwritten.
        val file = File(cacheDir, "nocturna_vision_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            // Without this flag the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)))
    } catch (e: Exception) {
        Toast.makeText(context, context.getString(R.string.error_share_image, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
