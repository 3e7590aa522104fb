/*
 * A footer action chosen by kind. Kind 16 sets the direction to backwards and moves the step down
 * by one, stopping at -1. Any other kind does nothing.
 */
package app.flow

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Step actions of the survey's footer, selected by [kind]:
 *   - 16 → "back": the slide runs backwards and the previous step (the intro at -1 at the most) shows.
 */
class StepActions(
    private val kind: Int,
    private val goingForward: MutableState<Boolean>,
    private val step: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> {
                goingForward.value = false
                // Example: step 0 becomes -1, and -1 stays at -1, so repeated taps cannot go below
                // it.
                step.intValue = (step.intValue - 1).coerceAtLeast(-1)
            }
        }
    }
}
