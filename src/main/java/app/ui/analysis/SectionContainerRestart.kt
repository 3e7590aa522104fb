package app.ui.analysis

import androidx.compose.runtime.Composer
import lambdas.ComposableBlock

/**
 * Restart lambda of AnalysisResultViews.SectionContainer: recomposes the container with the modifier
 * and content it captured and the caller's change flags with bit 0 forced on. (ModifierContent's
 * kind 0 does the same; it is not in the build.) [kind] is the captured container kind, 0 here.
 */
class SectionContainerRestart(
    private val modifier: androidx.compose.ui.Modifier,
    private val content: ComposableBlock,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        AnalysisResultViews.SectionContainer(modifier, content, composer, a0.c_2.w(changed or 1))
    }
}
