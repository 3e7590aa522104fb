/*
 * Builds the body of one animated step, picking what to draw from an integer kind that is fixed by
 * whichever secondary constructor created the object. The constructor arguments are kept in the
 * untyped host and state slots, and invoke casts them back to the types that constructor took, so
 * each kind only works with the values its own constructor supplied. Kind 0 turns an
 * AnimatedContent target index into the intro, a question or the completed screen. Kind 1 draws a
 * choice row from subscription state, with navigation callbacks on a controller.
 */
package app.survey

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.data.SurveyQuestions
import app.core.AppContext as SetLanguageContinuation
import app.navigation.NavigationCallbacks
import app.subscription.ChoiceComponents
import app.subscription.SubscriptionUiState

/**
 * Animated content shared by the survey steps ([kind] 0) and two navigation destinations
 * ([kind] 1 and 2).
 */
class SurveyAnimatedContent private constructor(
    private val kind: Int,
    private val action: () -> Unit,
    private val host: Any?,
    private val state: Any?
) {
    /**
     * The view model goes in host and the survey state in state, matching the casts in branch 0;
     * onFinish is stored as action and used only by the completed screen.
     */
    constructor(onFinish: () -> Unit, viewModel: Action, uiState: State<SurveyUiState>) :
        this(0, onFinish, viewModel, uiState)

    /**
     * The navigation controller fills host and the subscription state fills state, and
     * onLanguageSet is cast back to its own type in branch 1.
     */
    constructor(
        onLanguageSet: SetLanguageContinuation,
        uiState: MutableState<SubscriptionUiState>,
        navController: NavHostController
    ) : this(1, onLanguageSet, navController, uiState)

    constructor(first: Function1<Any?, Unit>, second: Function1<Any?, Unit>, action: () -> Unit) :
        this(2, action, first, second)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, target: Any?) {
        when (kind) {
            0 -> {
                // Step -1 is the intro, step 17 the closing screen, the rest are questions.
                val index = target as Int
                if (index == -1) {
                    SurveyQuestions.Intro()
                } else if (index == 17) {
                    SurveyQuestions.Completed(action)
                } else {
                    // The answers are read from the state's current value on each recomposition,
                    // and the bound updateAnswer reference is the question's only way to write
                    // answers back.
                    SurveyQuestions.Question(
                        index,
                        (state as State<SurveyUiState>).value.data2,
                        (host as Action)::updateAnswer
                    )
                }
            }
            1 -> {
                val uiState = state as MutableState<SubscriptionUiState>
                val navController = host as NavHostController
                // Both flags are read from the mutable state's current value, and the two
                // callbacks share one controller and differ only in their integer argument.
                ChoiceComponents.ChoiceRow(
                    uiState.value.feedbackRatingStarted,
                    uiState.value.feedbackSurveyCompleted,
                    NavigationCallbacks(navController, 24),
                    NavigationCallbacks(navController, 25),
                    action as SetLanguageContinuation
                )
            }
            // Kind 2 drew SurveyTransitions.ScreenTransition(first, second, action): no caller builds
            // it and that class exists nowhere, so the kind draws nothing.
            else -> Unit
        }
    }
}
