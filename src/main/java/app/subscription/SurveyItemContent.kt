/*
 * Draws one full-width section button, with its title and action set by the constructor used, and
 * highlights it only when showRating and showSurvey are both true.
 */
package app.subscription

import app.dispatch3.StateCallbacks as ActionDispatcher
import app.navigation.NavigationCallbacks
import a0.*

class SurveyItemContent : Da.p_2 {

    // 0 when built from NavigationCallbacks and 1 when built from the dispatcher; invoke casts
    // action back to the matching type.
    @JvmField val caseIndex: Int
    @JvmField val action: Da.a_2
    @JvmField val showRating: Boolean
    @JvmField val showSurvey: Boolean

    constructor(callbacks: NavigationCallbacks, showRating: Boolean, showSurvey: Boolean) {
        caseIndex = 0
        action = callbacks
        this.showRating = showRating
        this.showSurvey = showSurvey
    }

    constructor(showRating: Boolean, showSurvey: Boolean, dispatcher: ActionDispatcher) {
        caseIndex = 1
        this.showRating = showRating
        this.showSurvey = showSurvey
        action = dispatcher
    }

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Unit {
        when (caseIndex) {
            0 -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                // Same skip rule as the feedback cards: the masked value 16 together with B() true
                // runs R() and draws nothing.
                if ((changed and 0x51) == 16 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    val title = D0.d_2.b0(composer, 2131886159)
                    val modifier = androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f)
                    // For example, showRating true with showSurvey false gives false; only when
                    // both are true is the button highlighted.
                    val highlighted = showRating && showSurvey
                    StatsCards.sectionButton(title, action as NavigationCallbacks, modifier, highlighted, false, null, composer, 384, 48)
                }
                return na.B_2.a
            }
            else -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    // Same button with a different title resource, and the dispatcher as its
                    // action.
                    val title = D0.d_2.b0(composer, 2131886391)
                    val highlighted = showRating && showSurvey
                    val modifier = androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f)
                    StatsCards.sectionButton(title, action as ActionDispatcher, modifier, highlighted, false, null, composer, 384, 48)
                }
                return na.B_2.a
            }
        }
    }
}
