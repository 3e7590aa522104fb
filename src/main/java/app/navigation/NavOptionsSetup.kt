/*
 * Gathers the app's navigation option blocks into one function object chosen by kind. Kinds 2, 3,
 * 6, 8, 9 and 12 receive a NavOptionsBuilder and call popUpTo with a new NavOptionsSetup of a leaf
 * kind. That leaf then receives the PopUpToBuilder and sets inclusive; kinds 0, 1, 4, 5, 7, 10, 11
 * and 13 are leaves. The cast to PopUpToBuilder.() -> Unit holds because a receiver lambda is a
 * one-argument function at runtime. Handing a kind the other builder type fails with a
 * ClassCastException.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * The navigation options that the route callbacks pass (the app's kinds 0-13 of the R8-merged
 * NavigationAction, which stays left out for its payment-sheet kinds): each kind is one
 * NavOptionsBuilder or PopUpToBuilder lambda.
 */
@Suppress("UNCHECKED_CAST")
class NavOptionsSetup(val kind: Int) : (Any?) -> Any? {
    /**
     * The return value is always Unit, because the builders only need the side effects on the
     * object passed in.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Leaf kind: inclusive removes the popUpTo destination itself as well as the entries
            // above it.
            0 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            1 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            2 -> {
                val navigate = p1 as NavOptionsBuilder
                // Pops back to and including "feedback_offer" (kind 4 sets inclusive), so back
                // does not return to the offer.
                navigate.popUpTo("feedback_offer", NavOptionsSetup(4) as PopUpToBuilder.() -> Unit)
            }

            3 -> {
                val navigate = p1 as NavOptionsBuilder
                // Like kind 2, this pops up to and including feedback_offer, here through leaf
                // kind 5.
                navigate.popUpTo("feedback_offer", NavOptionsSetup(5) as PopUpToBuilder.() -> Unit)
            }

            4 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            5 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            6 -> {
                val navigate = p1 as NavOptionsBuilder
                // Removes the whole "feedback_flow" entry from the back stack, including the flow
                // itself, via kind 7.
                navigate.popUpTo("feedback_flow", NavOptionsSetup(7) as PopUpToBuilder.() -> Unit)
            }

            7 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            8 -> {
                val navigate = p1 as NavOptionsBuilder
                // Clears "onboarding" and everything above it, so back cannot reopen onboarding.
                navigate.popUpTo("onboarding", NavOptionsSetup(10) as PopUpToBuilder.() -> Unit)
            }

            9 -> {
                val navigate = p1 as NavOptionsBuilder
                // Same as kind 8, but the inclusive pop goes through leaf kind 11.
                navigate.popUpTo("onboarding", NavOptionsSetup(11) as PopUpToBuilder.() -> Unit)
            }

            10 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            11 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            12 -> {
                val navigate = p1 as NavOptionsBuilder
                navigate.launchSingleTop = true
                // launchSingleTop avoids stacking a second copy of the target; popping
                // "dream_editor" inclusively drops the editor.
                navigate.popUpTo("dream_editor", NavOptionsSetup(13) as PopUpToBuilder.() -> Unit)
            }

            13 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

        }
        return Unit
    }
}
