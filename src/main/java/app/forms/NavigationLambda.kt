/*
 * A single Function1 that acts as one of 30 builder or query blocks, chosen by kind, returning
 * Unit unless the branch yields a value. Navigation kinds configure NavOptionsBuilder or
 * PopUpToBuilder. Some of them nest a fresh NavigationLambda as the popUpTo block, so kinds 14,
 * 17, 20, 21, 23 and 24 rely on kinds 10, 18, 22, 19, 26 and 25. SQLite kinds 1 and 2 step a
 * statement the caller has prepared.
 */
package app.forms

import androidx.compose.animation.core.tween
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteStatement
import app.navigation.NavigationAction
import v.C_2

class NavigationLambda(private val kind: Int) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val result = arg as ActionResult
                val local = AppComponents.compositionLocal
                kotlin.Unit
            }
            // Returns step's Boolean, which is true when a row is available.
            1 -> (arg as SQLiteStatement).step()
            2 -> {
                val statement = arg as SQLiteStatement
                buildList {
                    while (statement.step()) {
                        // Collects column 0 of every remaining row; each Long is narrowed with
                        // toInt, so values outside Int range wrap.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // Kinds 3, 4, 5 and 27 behave identically and only make the navigation single-top.
            3, 4, 5 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
                kotlin.Unit
            }
            // tween(1000) is a 1000 ms animation spec; kinds 6 and 12 both return C_2.c on it, and
            // kinds 11 and 13 return C_2.d.
            6 -> C_2.c(tween(1000), 2)
            7 -> {
                val builder = arg as NavArgumentBuilder
                builder.a()
                kotlin.Unit
            }
            8 -> {
                val builder = arg as NavArgumentBuilder
                builder.a()
                val argument = builder.a
                argument.m = "GENERAL"
                argument.k_2 = true
                kotlin.Unit
            }
            9 -> {
                val builder = arg as NavArgumentBuilder
                builder.a()
                kotlin.Unit
            }
            10 -> {
                (arg as PopUpToBuilder).saveState = false
                kotlin.Unit
            }
            11 -> C_2.d(tween(1000), 2)
            12 -> C_2.c(tween(1000), 2)
            13 -> C_2.d(tween(1000), 2)
            14 -> {
                val builder = arg as NavOptionsBuilder
                // Pops back to "trends" with saveState off through kind 10, then navigates
                // single-top without restoring state.
                builder.popUpTo("trends", NavigationLambda(10) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                builder.restoreState = false
                kotlin.Unit
            }
            15 -> {
                val builder = arg as NavArgumentBuilder
                builder.a()
                kotlin.Unit
            }
            16 -> {
                val builder = arg as NavArgumentBuilder
                builder.a()
                val argument = builder.a
                argument.m = "GENERAL"
                argument.k_2 = true
                kotlin.Unit
            }
            17 -> {
                val builder = arg as NavOptionsBuilder
                // Kind 18 makes the pop inclusive, so "startup" itself is removed from the back
                // stack too.
                builder.popUpTo("startup", NavigationLambda(18) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            18, 19 -> {
                (arg as PopUpToBuilder).inclusive = true
                kotlin.Unit
            }
            20 -> {
                val builder = arg as NavOptionsBuilder
                // Pops to destination id 0 inclusively through kind 22; kinds 21, 23 and 24 do the
                // same through kinds 19, 26 and 25.
                builder.popUpTo(0, NavigationLambda(22) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            21 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(0, NavigationLambda(19) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            22 -> {
                (arg as PopUpToBuilder).inclusive = true
                kotlin.Unit
            }
            23 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(0, NavigationLambda(26) as PopUpToBuilder.() -> Unit)
                kotlin.Unit
            }
            24 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(0, NavigationLambda(25) as PopUpToBuilder.() -> Unit)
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
                // Here the popUpTo block is a NavigationAction rather than a NavigationLambda;
                // kind 28 passes 0 and the else branch passes 1.
                builder.popUpTo("beta_trial_expired", NavigationAction(0))
                kotlin.Unit
            }
            else -> {
                // Every kind above 28 lands here.
                val builder = arg as NavOptionsBuilder
                builder.popUpTo("beta_trial_expired", NavigationAction(1))
                kotlin.Unit
            }
        }
    }
}
