/*
 * Holds many small function objects that navigation and state code pass around as lambdas. The
 * constructor's kind picks which body invoke runs. The navigation-option bodies take a
 * NavOptionsBuilder and build another NavigationAction for their nested popUpTo step. The other
 * kinds map or test one value, and any kind outside 0 to 28 goes to the list branch.
 */
package app.navigation

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import java.time.LocalDate

// Shared lambda bodies, selected by [kind].
@Suppress("UNCHECKED_CAST")
class NavigationAction(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type it expects, so pairing a kind with the wrong input throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            1 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            2 -> {
                val navigate = p1 as NavOptionsBuilder
                // The cast to PopUpToBuilder.() -> Unit works because a receiver function type is
                // a plain one-argument function at runtime. The builder arrives as p1 of kind 4,
                // which makes the pop inclusive, so feedback_offer itself also leaves the back
                // stack.
                navigate.popUpTo("feedback_offer", NavigationAction(4) as PopUpToBuilder.() -> Unit)
            }

            3 -> {
                val navigate = p1 as NavOptionsBuilder
                navigate.popUpTo("feedback_offer", NavigationAction(5) as PopUpToBuilder.() -> Unit)
            }

            4 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            5 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            6 -> {
                val navigate = p1 as NavOptionsBuilder
                navigate.popUpTo("feedback_flow", NavigationAction(7) as PopUpToBuilder.() -> Unit)
            }

            7 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            8 -> {
                val navigate = p1 as NavOptionsBuilder
                navigate.popUpTo("onboarding", NavigationAction(10) as PopUpToBuilder.() -> Unit)
            }

            9 -> {
                val navigate = p1 as NavOptionsBuilder
                navigate.popUpTo("onboarding", NavigationAction(11) as PopUpToBuilder.() -> Unit)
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
                // launchSingleTop stops a second copy of the target from stacking on itself, and
                // kind 13 makes the pop of dream_editor inclusive.
                navigate.popUpTo("dream_editor", NavigationAction(13) as PopUpToBuilder.() -> Unit)
            }

            13 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }

            14 -> {
                p1 as R.G1_2
                return true
            }

            15 -> {
                val i = p1 as Int
                // 3 gives -3, and Int.MIN_VALUE overflows back to itself.
                return -i
            }

            16 -> {
                val i = p1 as Int
                return -i
            }

            17 -> {
                val localDate = p1 as LocalDate
                return localDate.plusDays(1)
            }

            18 -> {
                // Uses W5.a_2.c0(null) when p1, a() or f is null.
                return (p1 as Q7.f_2?)?.a()?.f ?: W5.a_2.c0(null)
            }

            19 -> {
                return (p1 as k7.b_2?)?.m
            }

            20 -> {
                p1 as OnBackPressedCallback
            }

            21 -> {
                return (p1 as w8.b_2?)?.m ?: emptyList<Any?>()
            }

            22 -> {
                val state = p1 as w8.b_2?
                var result = false
                // A null state gives false. Otherwise size 0 gives false, size 1 needs both
                // config.k and config.e, and size 2 or more takes config.e alone. So k=false,
                // e=true gives false for one item but true for three.
                if (state != null) {
                    val config = state.n
                    val enabled = config.e
                    val size = state.m.size
                    if (size != 0) {
                        if (size != 1) {
                            result = enabled
                        } else if (config.k && enabled) {
                            result = true
                        }
                    }
                }
                return result
            }

            23 -> {
                p1 as m8.t_2?
            }

            24 -> {
                return (p1 as y7.l_2?)?.b()
            }

            25 -> {
                return (p1 as m8.y_2?)?.a?.a
            }

            26 -> {
                p1 as B7.x1_2
            }

            27 -> {
                val state = p1 as y7.l_2?
                return state != null && state.v
            }

            28 -> {
                (p1 as NavArgumentBuilder).a()
            }

            else -> {
                // Keeps F0_2 elements, flattens their b lists and keeps only S8.S items for
                // oa.o_2.I0.
                val elementsList = p1 as List<*>
                return oa.o_2.I0(
                    elementsList.filterIsInstance<app.forms.F0_2>().flatMap { it.b }.filterIsInstance<S8.S>(),
                ) as S8.S?
            }
        }
        // Branches without a return reach here, which gives the builder lambdas their Unit.
        return Unit
    }
}
