// Bridge: made-up name of androidx.core's ResourcesCompat.getFont (a font resource as a Typeface).
package app.tasks

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    @JvmStatic fun loadFont(context: Context, resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)
}
