package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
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
    @Composable
    fun asString(): String = asString(currentComposer)

    /** The same text for lowered composable code that passes its composer. */
    @OptIn(InternalComposeApi::class)
    fun asString(composer: Composer): String = when (this) {
        is DynamicString -> value
        is FormatArgsError -> composer.consume(LocalContext).getString(textResId, *args)
        else -> toString()
    }
}
