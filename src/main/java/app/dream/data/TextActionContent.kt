/*
 * Wraps every argument of one call to `textActionContent` in a stored function object. The Compose
 * runtime can then invoke it later as a composable lambda with a composer. The `flags` passed to
 * `invoke` are ignored. The stored words are used instead: the lowest bit of `trailing` is set,
 * and both words pass through `updateChangedFlags`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dream.data

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.subscription.textActionContent

class TextActionContent(private val text: String, private val onClick: () -> Unit, private val mode: Modifier, private val shape: Any, private val selected: Any, private val option: Boolean, private val itemRole: Boolean, private val content: Function2<Composer, Int, Unit>, private val leading: Function2<Composer, Int, Unit>, private val label: String, private val index: Any, private val trailing: Int, private val changed: Int, private val defaults: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) = textActionContent(this.text, this.onClick, this.mode, this.shape, this.selected, this.option, this.itemRole, this.content, this.leading, this.label, this.index, composer, androidx.compose.runtime.updateChangedFlags(this.trailing or 1), androidx.compose.runtime.updateChangedFlags(this.changed), this.defaults)
}
