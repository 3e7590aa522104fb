/*
 * Supplies the items of the stats screen to a scope of type F.l_2, and the constructor used
 * decides which set of items. The constructor that takes a handler sets caseIndex 0 and passes a
 * header, an intro, the rating and survey cards, a SurveyItemContent and a CardContent. The
 * constructor that takes onBack sets caseIndex 1 and passes a header and an overview section, then
 * a run of StatsSection entries. Each of those entries is passed only when the current
 * StatsUiState is not loading and has data for it. Both constructors reuse the same untyped
 * fields, and invoke casts them back according to caseIndex.
 */
package app.subscription

import android.content.Context
import F.o
import app.dispatch3.StateCallbacks as ActionHandler
import app.cards.CardContent
import app.soldanex.StatsUiState
import app.navigation.DestinationNavigator as AppNavigator
import app.navigation.NavigationCallbacks
import app.stats.StatsSection
import com.galveren.app.core.data.model.ShadowIntegrationData
import ui.theme.AppColors

class StatsLazyListContent : Function1<Any?, Any?> {

    /**
     * Either 0 or 1, set by the constructor; any value other than 0 takes the else branch in
     * invoke.
     */
    @JvmField val caseIndex: Int
    /**
     * first, second and third hold different types per constructor: onBack, colors and context for
     * caseIndex 1, but showSurveyDialog, callbacks and navigator for caseIndex 0. Reading one
     * under the other index fails its cast.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val state: a0.b0_2
    @JvmField val third: Any?
    @JvmField val showRating: Boolean
    @JvmField val showSurvey: Boolean
    /**
     * Holds callback for caseIndex 1, which is passed on to StatsFeedbackFooter, or handler for
     * caseIndex 0, which is cast back to ActionHandler for CardContent.
     */
    @JvmField val callback: Da.a_2

    /**
     * statsState is stored in state and read again on every invoke to decide which sections
     * appear.
     */
    constructor(onBack: Da.a_2, colors: AppColors, statsState: a0.b0_2, context: Context, showRating: Boolean, showSurvey: Boolean, callback: Da.a_2) {
        caseIndex = 1
        first = onBack
        second = colors
        state = statsState
        third = context
        this.showRating = showRating
        this.showSurvey = showSurvey
        this.callback = callback
    }

    /**
     * showRatingDialog goes to state and showSurveyDialog to first, and each is later paired with
     * its own show flag when the cards are built.
     */
    constructor(handler: ActionHandler, showRatingDialog: a0.b0_2, showSurveyDialog: a0.b0_2, callbacks: NavigationCallbacks, navigator: AppNavigator, showRating: Boolean, showSurvey: Boolean) {
        caseIndex = 0
        this.showRating = showRating
        state = showRatingDialog
        this.showSurvey = showSurvey
        first = showSurveyDialog
        second = callbacks
        third = navigator
        callback = handler
    }

    override fun invoke(p1: Any?): Any? {
        // p1 must be an F.l_2; each entry is handed to scope.o with null first and 3 last, in the
        // listed order.
        val scope = p1 as F.l_2
        when (caseIndex) {
            0 -> {
                val showRatingDialog = state
                val showSurveyDialog = first as a0.b0_2
                val callbacks = second as NavigationCallbacks
                val navigator = third as AppNavigator
                val handler = callback as ActionHandler
                scope.o(null, StatsComposableLambdas.headerItem, 3)
                scope.o(null, StatsComposableLambdas.introItem, 3)
                // Index 1 builds the outer rating card, which nests index 0 as its content; the
                // survey card uses 3, which nests 2.
                val ratingCard = FeedbackCardContent(showRating, showRatingDialog, 1)
                scope.o(null, i0.b_2(true, 859691637, ratingCard), 3)
                val surveyCard = FeedbackCardContent(showSurvey, showSurveyDialog, 3)
                scope.o(null, i0.b_2(true, -855906954, surveyCard), 3)
                val surveyItem = SurveyItemContent(callbacks, showRating, showSurvey)
                scope.o(null, i0.b_2(true, 1723461751, surveyItem), 3)
                val cardContent = CardContent(1, navigator, handler)
                scope.o(null, i0.b_2(true, 7863160, cardContent), 3)
                return na.B_2.a
            }
            else -> {
                val colors = second as AppColors
                val statsState = state
                val context = third as Context
                val onBack = first as Da.a_2
                val header = CardContent(2, onBack, colors)
                scope.o(null, i0.b_2(true, -1344716881, header), 3)
                // The overview is passed even while loading, so with isLoading true only the
                // header and this section are passed.
                val overview = StatsSection(statsState, 14)
                scope.o(null, i0.b_2(true, -1944046298, overview), 3)
                // Each gate reads statsState.value again and needs isLoading false; here a null
                // systemSelection leaves section 15 out.
                if (!(statsState.value as StatsUiState).isLoading && (statsState.value as StatsUiState).systemSelection != null) {
                    val section = StatsSection(statsState, 15)
                    scope.o(null, i0.b_2(true, 1409431114, section), 3)
                }
                // Trend sections need at least two points: a dhsTrend of size 1 is left out and
                // size 2 passes; ldiTrend follows the same rule.
                if (!(statsState.value as StatsUiState).isLoading && (statsState.value as StatsUiState).dhsTrend.size >= 2) {
                    val section = StatsSection(statsState, 16)
                    scope.o(null, i0.b_2(true, -907677439, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).weeklyCounts.isEmpty()) {
                    val section = StatsSection(statsState, 17)
                    scope.o(null, i0.b_2(true, -89782078, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).categoryStats.isEmpty()) {
                    val section = StatsSection(statsState, 18)
                    scope.o(null, i0.b_2(true, 728113283, section), 3)
                }
                // totalDreams > 0 gates three entries: section 19, section 7 and the feedback
                // footer.
                if (!(statsState.value as StatsUiState).isLoading && (statsState.value as StatsUiState).totalDreams > 0) {
                    val section = StatsSection(statsState, 19)
                    scope.o(null, i0.b_2(true, 1546008644, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading) {
                    val data: ShadowIntegrationData? = (statsState.value as StatsUiState).shadowIntegration
                    // Null shadowIntegration data counts as 0, so it is left out just like a total
                    // of 0.
                    if ((data?.totalShadowDreams ?: 0) > 0) {
                        val section = StatsSection(statsState, 20)
                        scope.o(null, i0.b_2(true, -1931063291, section), 3)
                    }
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).atmosphereStats.isEmpty()) {
                    val section = StatsSection(statsState, 21)
                    scope.o(null, i0.b_2(true, -1113167930, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && (statsState.value as StatsUiState).ldiTrend.size >= 2) {
                    // Section indices run 14 to 21 first and then 6 to 13, so the index does not
                    // match list position.
                    val section = StatsSection(statsState, 6)
                    scope.o(null, i0.b_2(true, -295272569, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && (statsState.value as StatsUiState).totalDreams > 0) {
                    val section = StatsSection(statsState, 7)
                    scope.o(null, i0.b_2(true, 522622792, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).methodResonance.isEmpty()) {
                    val section = StatsSection(statsState, 8)
                    scope.o(null, i0.b_2(true, 1340518153, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).activityMap.isEmpty()) {
                    val section = StatsSection(statsState, 9)
                    scope.o(null, i0.b_2(true, -1535506067, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).symbolFrequencies.isEmpty()) {
                    val section = StatsSection(statsState, 10)
                    scope.o(null, i0.b_2(true, -717610706, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).insights.isEmpty()) {
                    val section = StatsSection(statsState, 11)
                    scope.o(null, i0.b_2(true, 100284655, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).alchemicalPhases.isEmpty()) {
                    val section = StatsSection(statsState, 12)
                    scope.o(null, i0.b_2(true, 918180016, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && !(statsState.value as StatsUiState).lightShadowBalance.isEmpty()) {
                    val section = StatsSection(statsState, 13)
                    scope.o(null, i0.b_2(true, 1736075377, section), 3)
                }
                if (!(statsState.value as StatsUiState).isLoading && (statsState.value as StatsUiState).totalDreams > 0) {
                    // The footer gets the context, both show flags, the callback and statsState.
                    val footer = StatsFeedbackFooter(context, showRating, showSurvey, callback, statsState)
                    scope.o(null, i0.b_2(true, -1740996558, footer), 3)
                }
                return na.B_2.a
            }
        }
    }
}
