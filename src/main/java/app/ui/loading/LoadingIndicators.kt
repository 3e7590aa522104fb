/*
 * Plain functions that take an explicit Composer and forward to the @Composable loading indicator
 * and rotating-message helper in app.ui.analysis, so callers that hold only a composer can use
 * them.
 */
package app.ui.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/*
 * The loading pieces of the dream editor (app/dispatch3/AnalysisScreen.kt), in the lowered call form
 * it uses (composer and changed flags in the middle or last); each hands on to the @Composable in
 * app/ui/analysis/DreamDetailParts.kt.
 */

object LoadingIndicators {
    /** The progress indicator with [message] under it (app.ui.analysis.LoadingIndicator). */
    @Suppress("UNUSED_PARAMETER")
    fun LoadingIndicator(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, size: Any?, message: String) {
        val content: @Composable () -> Unit = { app.ui.analysis.LoadingIndicator(message) }
        // The cast invokes the lambda directly with the given composer and a changed value of 0.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

object LoadingMessages {
    /** [messages] in turn, one every three seconds (app.ui.analysis.rememberRotatingMessage). */
    fun rememberRotatingMessage(messages: List<String>, composer: Composer): State<String> {
        // The State is returned as is, so the caller reads its value to get whichever message is
        // current.
        val content: @Composable () -> State<String> = { app.ui.analysis.rememberRotatingMessage(messages) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> State<String>)(composer, 0)
    }
}
