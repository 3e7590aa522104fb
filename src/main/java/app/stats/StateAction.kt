/*
 * One action class serves several cards, which are told apart by kind.
 */
package app.stats

import androidx.compose.runtime.MutableState

/**
 * The feedback cards' click actions on their dialog flag (FeedbackCardContent): 20 and 24 open the
 * rating dialog, 21 and 25 the survey dialog — each sets the flag it was given.
 */
class StateAction(private val dialogState: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Any other kind falls through and does nothing, and the flag is never reset here.
            20, 21, 24, 25 -> dialogState.value = true
        }
    }
}
