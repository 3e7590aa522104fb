/*
 * Lets callers that pass a composer and changed flags explicitly reach the composable
 * AnalysisContent. It wraps the call in a composable lambda, invokes that as a (Composer, Int)
 * function and passes both values through unchanged.
 */
package analysis.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galveren.app.core.data.model.Analysis

/** The analysis panel (AnalysisContent) as lowered code calls it: composer and changed flags last. */
fun AnalysisContent(analysis: Analysis, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { AnalysisContent(analysis) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
