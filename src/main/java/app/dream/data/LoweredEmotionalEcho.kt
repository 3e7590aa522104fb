/*
 * Lets the composable EmotionalEchoScreen be called as a plain function that takes the composer
 * and change mask last. The mask is passed on unchanged.
 */
package app.dream.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galveren.app.core.data.model.Analysis

/** EmotionalEchoScreen as lowered code calls it (AnalysisContentLambda): composer and changed flags last. */
fun EmotionalEchoScreen(analysis: Analysis, composer: Composer, changed: Int) {
    // The one-argument call resolves to the composable overload, because this function needs three
    // arguments.
    val content: @Composable () -> Unit = { EmotionalEchoScreen(analysis) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
