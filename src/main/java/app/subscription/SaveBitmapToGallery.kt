/*
 * Inserts a PNG copy of a bitmap into the shared Pictures collection through MediaStore and
 * reports the outcome as a Boolean instead of throwing.
 */
package app.subscription

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

// Moved out of the R8-merged statics class ResultKt (the app's part of it).

/**
 * Never throws Exception. It returns false when the insert yields no uri or when any Exception
 * occurs. The file is a PNG named from fileName with a fixed prefix, in a subfolder of Pictures.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
    return try {
        // MediaStore reads these columns at insert time: the display name, the MIME type and the
        // folder under shared storage.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Nocturne_${fileName}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Nocturne")
        }
        // The entry is created before any bytes are written; a null uri means nothing was stored,
        // so the function stops there.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // use closes the stream even if compress throws.
        context.contentResolver.openOutputStream(uri)?.use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 95, stream)
        }
        true
    } catch (_: Exception) {
        false
    }
}
