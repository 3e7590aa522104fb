/*
 * Holds every argument of one LabeledImage call and repeats that call each time invoke runs with a
 * composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gallery

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.subscription.LabeledImage

class LabeledImageContent(
    private val bitmap: Bitmap,
    private val title: String,
    private val subtitle: String,
    private val label: String,
    private val tint: Color,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val title = title
        val subtitle = subtitle
        val label = label
        val onClick = onClick
        // Bit 0 is added to the stored flags before they pass through updateChangedFlags, and the
        // incoming changed value is not used. For example, a stored 8 becomes
        // updateChangedFlags(9).
        val flags = updateChangedFlags(flags or 0b1)
        LabeledImage(bitmap, title, subtitle, label, tint, onClick, modifier, composer, flags)
    }
}
