/*
 * One function object serves many navigation builder callbacks: invoke casts its argument to the
 * builder that its kind expects and sets fields on it, or returns a fade animation. Popping kinds
 * create another FormAction or a NavOptionsSetup for their pop options, so kinds 14, 17, 20, 21,
 * 23, 24, 28 and else depend on kinds 10, 18, 22, 19, 26, 25 and NavOptionsSetup 0 and 1. A kind
 * given the wrong builder throws ClassCastException when invoked.
 */
package app.common

import app.navigation.NavOptionsSetup

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * The navigation lambdas that the graph and the route callbacks name FormAction and
 * NavArgumentConfig: the app's kinds (3-28 and else) of the R8-merged app/forms/NavigationLambda,
 * which stays left out for its payment-form and SQLite kinds. Kind picks navigation options, a
 * string argument (8 and 16 default to "GENERAL"), or a 1000 ms fade transition.
 */
class FormAction(private val kind: Int) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        // Every setter branch returns kotlin.Unit, so the object can stand in for Unit-returning
        // builder lambdas; only kinds 6, 11, 12 and 13 return another value.
        return when (kind) {
            // Single top keeps a second copy of the destination from stacking on the top entry.
            3, 4, 5 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
                kotlin.Unit
            }
            // Kinds 6 and 12 build the same value, as do 11 and 13, each with a 1000 ms tween.
            6 -> fadeIn(tween(1000))
            7 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                kotlin.Unit
            }
            // Kind 16 repeats this branch exactly.
            8 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                // A route opened without this argument reads "GENERAL" for it.
                builder.defaultValue = "GENERAL"
                kotlin.Unit
            }
            // Kinds 7, 9 and 15 are identical: a string argument with no default value.
            9 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                kotlin.Unit
            }
            10 -> {
                (arg as PopUpToBuilder).saveState = false
                kotlin.Unit
            }
            11 -> fadeOut(tween(1000))
            12 -> fadeIn(tween(1000))
            13 -> fadeOut(tween(1000))
            14 -> {
                val builder = arg as NavOptionsBuilder
                // Pops back to "trends" without saving state and restores none on arrival.
                builder.popUpTo("trends", FormAction(10) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                builder.restoreState = false
                kotlin.Unit
            }
            15 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                kotlin.Unit
            }
            16 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = "GENERAL"
                kotlin.Unit
            }
            17 -> {
                val builder = arg as NavOptionsBuilder
                // Kind 18 makes the pop inclusive, so "startup" itself is removed.
                builder.popUpTo("startup", FormAction(18) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            18, 19 -> {
                (arg as PopUpToBuilder).inclusive = true
                kotlin.Unit
            }
            20 -> {
                val builder = arg as NavOptionsBuilder
                // Kinds 20, 21, 23 and 24 all pop inclusively to destination id 0. They differ
                // only in which inclusive branch they create.
                builder.popUpTo(0, FormAction(22) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            21 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(0, FormAction(19) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            // Kind 22 is identical to 18, 19, 25 and 26; they differ only in number.
            22 -> {
                (arg as PopUpToBuilder).inclusive = true
                kotlin.Unit
            }
            23 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(0, FormAction(26) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            24 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(0, FormAction(25) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            25, 26 -> {
                (arg as PopUpToBuilder).inclusive = true
                kotlin.Unit
            }
            27 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
                kotlin.Unit
            }
            28 -> {
                val builder = arg as NavOptionsBuilder
                // Every kind above 28 lands in the else branch, which uses NavOptionsSetup(1)
                // instead of 0.
                builder.popUpTo("beta_trial_expired", NavOptionsSetup(0) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            else -> {
                val builder = arg as NavOptionsBuilder
                // Every kind not listed, including 0, 1, 2 and any negative kind, takes this
                // branch and casts its argument to NavOptionsBuilder.
                builder.popUpTo("beta_trial_expired", NavOptionsSetup(1) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
        }
    }
}
