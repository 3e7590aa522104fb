/*
 * Fills the feedback list. invoke adds three items in order (rating card, survey card, claim
 * item), each wrapping a content object built from the flags captured at construction.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.dispatch3.StateCallbacks

/**
 * The feedback flow's list (GradientBackgroundContent2): the rating card, the survey card (each
 * with its dialog flag) and the claim button, which is highlighted once both steps are done.
 */
class Action(
    private val ratingDone: Boolean,
    private val ratingDialog: MutableState<Boolean>,
    private val surveyDone: Boolean,
    private val surveyDialog: MutableState<Boolean>,
    private val dispatcher: StateCallbacks,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The done flags are plain Booleans read at construction, so the cards show a changed step
        // only through a new Action.
        scope.item(content = itemContent(i0.b_2(true, 859691637, FeedbackCardContent(ratingDone, ratingDialog as a0.b0_2, 1))))
        scope.item(content = itemContent(i0.b_2(true, -855906954, FeedbackCardContent(surveyDone, surveyDialog as a0.b0_2, 3))))
        // The claim item gets both done flags, which its highlight depends on, and the dispatcher.
        scope.item(content = itemContent(i0.b_2(true, 1723461751, SurveyItemContent(ratingDone, surveyDone, dispatcher))))
    }
}

/**
 * A lowered composable lambda as an item's content: an unchecked cast, since Kotlin's checked cast to
 * a function type tests the arity before the Compose plugin's lowering (1, not 3) and fails.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> itemContent(lambda: Any): T = lambda as T
