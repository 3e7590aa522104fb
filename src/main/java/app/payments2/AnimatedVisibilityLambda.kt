/*
 * Chooses which of two content bodies an AnimatedVisibility shows from a fixed index; the
 * companion keeps one shared instance per case.
 */
package app.payments2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.common.ReadProfileContinuation
import app.ui.components.ExitTransition

/** Content lambdas shown inside AnimatedVisibility. */
class AnimatedVisibilityLambda(private val index: Int) {
    @Composable
    operator fun invoke(it: AnimatedVisibilityScope) {
        // Only index 0 gives the enter content; any other index gives the exit content.
        when (index) {
            0 -> ReadProfileContinuation.enterContent()
            else -> ExitTransition.exitContent()
        }
    }

    companion object {
        val ENTER_CONTENT = AnimatedVisibilityLambda(0)
        val EXIT_CONTENT = AnimatedVisibilityLambda(1)
    }
}
