/*
 * Supplies the logout and delete account button labels as lowered (RowScope, Composer, Int)
 * functions. Each one is a ButtonLabel that holds a string id, wraps a Text of it in a composable
 * lambda, and calls that lambda with the composer.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.galveren.app.R

/** The labels of the profile body's two buttons (logout, account deletion), as lowered button content. */
object ProfileComposableSingletons {
    /**
     * Both fields are created once, when the object is first initialised, so every caller shares
     * the same instances.
     */
    @JvmField val firstButtonContent: (RowScope, Composer, Int) -> Unit = ButtonLabel(R.string.settings_logout)
    @JvmField val secondButtonContent: (RowScope, Composer, Int) -> Unit = ButtonLabel(R.string.settings_delete_account)
}

/** A button's content: the text of string [id]. */
private class ButtonLabel(private val id: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * The row scope and the caller's changed flags are ignored, and the lambda always receives 0.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(stringResource(id)) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
