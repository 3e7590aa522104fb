/*
 * Turns an error into display text by its subclass and offers a rounded error container that
 * lowered callers reach through a static entry. The composable asString fetches the current
 * composer and hands it to the plain overload, so both share one body.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import com.galveren.app.core.util.DynamicString
import com.galveren.app.core.util.FormatArgsError

/**
 * The text of an error as the UI shows it: a plain string (DynamicString) or a string resource with
 * its format arguments (FormatArgsError), read in the language of the current context.
 * The R8-merged class of this name also holds composables of other screens; this is the app's base
 * class that the UI states keep.
 */
abstract class UiError {
    /**
     * DynamicString yields its stored value, FormatArgsError formats its resource with the context
     * read from LocalContext through the composer, and any other subclass falls back to toString.
     */
    @Composable
    fun asString(): String = asString(currentComposer)

    /** The same text for lowered composable code that passes its composer. */
    @OptIn(InternalComposeApi::class)
    fun asString(composer: Composer): String = when (this) {
        is DynamicString -> value
        is FormatArgsError -> composer.consume(LocalContext).getString(textResId, *args)
        else -> toString()
    }

    companion object {
        /** Lowered entry of the error container (ModifierContent kind 1 recomposes it): [content] is column-scoped. */
        @JvmStatic
        fun Container(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            // content runs with the Column's scope as its receiver and the container's composer.
            val block: @Composable () -> Unit = { ErrorContainer(modifier) { content.invoke(this, currentComposer, 6) } }
            // Only the lowest bit of changed is kept, clearing the caller's per-parameter bits.
            @Suppress("UNCHECKED_CAST")
            (block as (Composer, Int) -> Unit)(composer, changed and 1)
        }

        /** A full-width rounded box in the error container colour that lays out its content in a column. */
        @Composable
        fun ErrorContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
            // fillMaxWidth follows the caller's modifier, and background comes before padding so
            // the colour fills the 16 dp inset too.
            Column(
                modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                content = content,
            )
        }
    }
}
