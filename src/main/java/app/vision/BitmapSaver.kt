package app.vision

import android.content.Context
import android.graphics.Bitmap
import app.subscription.saveBitmapToGallery as saveBitmap
import com.galveren.app.core.data.model.Analysis

/** Saves the bitmap of a vision analysis; kinds 0 and 1 use the "galveren_vision_" prefix, others "vision_". */
class BitmapSaver(private val context: Context, private val bitmap: Bitmap, private val analysis: Analysis, private val kind: Int) :
    Function0<Unit> {
    /**
     * Kinds 0 and 1 produce the same file name; only other kinds use the shorter prefix. Example:
     * analysis id "a1" with kind 0 gives "galveren_vision_a1".
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val name = "galveren_vision_${analysis.id}"
                saveBitmap(context, bitmap, name)
            }
            1 -> {
                val name = "galveren_vision_${analysis.id}"
                saveBitmap(context, bitmap, name)
            }
            else -> {
                val name = "vision_${analysis.id}"
                saveBitmap(context, bitmap, name)
            }
        }
    }
}
