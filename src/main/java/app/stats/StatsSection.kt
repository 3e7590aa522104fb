/*
 * Adapts one stats section to an item-content function. invoke builds a composable lambda over
 * VisionSectionContent, runs it in the given composer, and passes the item scope on unchanged.
 */
package app.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.analysis.VisionSectionContent

/**
 * One section of the stats list as a lowered item lambda (scope, composer, changed): draws
 * VisionSectionContent's block [sectionIndex] (6 to 21) over [state].
 */
class StatsSection(private val state: State<*>, private val sectionIndex: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { VisionSectionContent(state, sectionIndex)(scope) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
