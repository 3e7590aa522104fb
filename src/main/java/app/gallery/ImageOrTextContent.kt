/*
 * Stores the arguments of a single UiError or TextOption call and replays that call whenever
 * invoke runs with a composer. Kind 0 holds a Bitmap and kind 1 a String.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gallery

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.subscription.TextOption
import app.subscription.UiError

class ImageOrTextContent : Function2<Composer, Int, Unit> {

    private var kind: Int = 0
    private var content: Any? = null
    private var selected: Boolean = false
    private var tint: Color = Color.Unspecified
    private var onClick: () -> Unit = {}
    private var modifier: Modifier? = null
    private var flags: Int = 0

    /**
     * Takes its arguments in UiError's order and sets kind 0, so invoke casts content back to
     * Bitmap.
     */
    constructor(bitmap: Bitmap, selected: Boolean, tint: Color, onClick: () -> Unit, modifier: Modifier?, changed: Int) {
        this.kind = 0
        this.content = bitmap
        this.selected = selected
        this.tint = tint
        this.onClick = onClick
        this.modifier = modifier
        this.flags = changed
    }

    /**
     * Takes its arguments in TextOption's order and sets kind 1, which routes invoke to the text
     * branch.
     */
    constructor(text: String, onClick: () -> Unit, modifier: Modifier?, selected: Boolean, tint: Color, changed: Int) {
        this.kind = 1
        this.content = text
        this.onClick = onClick
        this.modifier = modifier
        this.selected = selected
        this.tint = tint
        this.flags = changed
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored. Both branches pass the stored flags, with bit 0 set,
        // through updateChangedFlags, so a stored 4 is forwarded as updateChangedFlags(5).
        when (kind) {
            0 -> UiError(
                content as Bitmap,
                selected,
                tint,
                onClick,
                modifier,
                composer,
                updateChangedFlags(flags or 0b1)
            )
            else -> TextOption(
                content as String,
                onClick,
                modifier,
                selected,
                tint,
                composer,
                updateChangedFlags(flags or 0b1)
            )
        }
    }
}
