/*
 * Function object with two modes, chosen by the constructor that built it. The same private fields
 * hold different types in each mode, and invoke casts them back. In mode 0 the argument is taken
 * as a LazyListScope and filled with a fixed sequence of items, then Unit is returned. In mode 1
 * the argument is ignored and a CartButtonsContent is returned, built from the screen view model,
 * a StateAction around the screen state and action, and the prompt flags.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.auth2.StateAction
import app.cart.CartButtonsContent
import app.dispatch3.ActionDispatcher
import app.screen.ScreenViewModel
import app.state.ScreenState
import app.ui.actions2.MultiActionFunction0

class HomeListBuilder : (Any?) -> Any? {
    private val showRatingPrompt: Boolean
    private val showSurveyPrompt: Boolean
    private val action: () -> Any?
    // 0: fills the home list, otherwise builds the buttons content.
    private val source:Int
    /**
     * Typed Any? because each constructor stores a different type here: MutableState<Boolean> in
     * mode 0, and ScreenViewModel or ScreenState in mode 1.
     */
    private val ratingDialogState: Any?
    private val surveyDialogState: Any?
    constructor(
        showRatingPrompt: Boolean,
        ratingDialogState: MutableState<Boolean>,
        showSurveyPrompt: Boolean,
        surveyDialogState: MutableState<Boolean>,
        source: ActionDispatcher
    ) {
        this.source=0
        this.showRatingPrompt = showRatingPrompt
        this.showSurveyPrompt = showSurveyPrompt
        this.action = source
        this.ratingDialogState = ratingDialogState
        this.surveyDialogState = surveyDialogState
    }
    /**
     * Despite the parameter names, ratingDialogState here is a ScreenViewModel and
     * surveyDialogState is a ScreenState; invoke relies on exactly these types when source is 1.
     */
    constructor(
        ratingDialogState: ScreenViewModel,
        showRatingPrompt: Boolean,
        surveyDialogState: ScreenState,
        showSurveyPrompt: Boolean,
        source: MultiActionFunction0
    ) {
        this.source=1
        this.showRatingPrompt = showRatingPrompt
        this.showSurveyPrompt = showSurveyPrompt
        this.ratingDialogState = ratingDialogState
        this.surveyDialogState = surveyDialogState
        this.action = source
    }
    override operator fun invoke(p1: Any?): Any? {
        when(source)
        {
            0-> {
                // These casts hold because only the first constructor sets source to 0, and it
                // stores exactly these types.
                val rating=ratingDialogState as MutableState<Boolean>
                val survey=surveyDialogState as MutableState<Boolean>
                val dispatcher=action as ActionDispatcher
                (p1 as LazyListScope).item(content = AnalysisDao.headerItem)
                p1.item(content = AnalysisDao.introItem)
                p1.item(content = AnalysisDao.highlightItem)
                p1.item(content = AnalysisDao.noteItem)
                p1.item {
                    FeedbackCardContent(showRatingPrompt,
                        rating)
                }
                p1.item {
                    SurveyItemContent(showSurveyPrompt,
                        survey)
                }

                p1.item { PromptActionsContent(
                    showRatingPrompt,
                    showSurveyPrompt,
                    dispatcher,
                ) }
                p1.item(content = AnalysisDao.footerItem)
                return Unit
            }
            else-> {
                val source=action as MultiActionFunction0
                val state=surveyDialogState as ScreenState
                val stateAction=StateAction(3, state, source, showSurveyPrompt)
                // Both prompt flags are passed on: showSurveyPrompt inside the StateAction and
                // showRatingPrompt directly, together with the screen state's enabled value.
                return CartButtonsContent(ratingDialogState as ScreenViewModel, stateAction, showRatingPrompt, state.enabled)
            }
        }
    }
}
