package app.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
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
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.item(content = i0.b_2(true, 859691637, FeedbackCardContent(ratingDone, ratingDialog as a0.b0_2, 1)) as @Composable LazyItemScope.() -> Unit)
        scope.item(content = i0.b_2(true, -855906954, FeedbackCardContent(surveyDone, surveyDialog as a0.b0_2, 3)) as @Composable LazyItemScope.() -> Unit)
        scope.item(content = i0.b_2(true, 1723461751, SurveyItemContent(ratingDone, surveyDone, dispatcher)) as @Composable LazyItemScope.() -> Unit)
    }
}
