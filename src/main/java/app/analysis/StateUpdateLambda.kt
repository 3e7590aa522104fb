/*
 * Runs a one-argument callback against a captured MutableState, with the behaviour picked by
 * caseIndex. Most cases are setters that write the argument, sometimes transformed, into the state
 * and return Unit. Others are predicates that read the state and return a Boolean, and one builds
 * an animated-content transition. The holder is cast separately in each case, so its value type
 * must match what the chosen case expects.
 */
package app.analysis

import android.content.res.Resources
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.action.ActionUiState
import app.analyses.AnalysesUiState
import app.item.ItemState
import app.session.SessionStatus
import app.session.SessionUiState
import com.galveren.app.core.data.model.AnalysisType

@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(
    val stateDelegate: MutableState<*>,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Yields true only when the current analysis exists and its type equals the argument;
            // a null analysis gives false.
            0 -> {
                val analysisType = p1 as AnalysisType
                (stateDelegate.value as AnalysisUiState).analysis?.type == analysisType
            }
            1 -> {
                (stateDelegate as MutableState<String>).value = p1 as String
                Unit
            }
            2 -> {
                (stateDelegate as MutableState<String>).value = p1 as String
                Unit
            }
            // Stores the text uppercased with Kotlin's locale-invariant uppercase(), so "abc" is
            // saved as "ABC".
            3 -> {
                (stateDelegate as MutableState<String>).value = (p1 as String).uppercase()
                Unit
            }
            4 -> {
                (stateDelegate as MutableState<String>).value = p1 as String
                Unit
            }
            // True when any listed analysis has the given type; an empty list gives false.
            5 -> {
                val analysisType = p1 as AnalysisType
                (stateDelegate.value as AnalysesUiState).analyses.any { it.type == analysisType }
            }
            // The argument is only cast and then ignored. The result is true while the action
            // state is not busy.
            6 -> {
                (p1 as R.G1_2)
                !(stateDelegate.value as ActionUiState).isBusy
            }
            7 -> {
                (stateDelegate as MutableState<W0.K_2>).value = p1 as W0.K_2
                Unit
            }
            8 -> {
                (stateDelegate as MutableState<String>).value = p1 as String
                Unit
            }
            // With the state true, content enters from the right at +fullWidth and leaves to the
            // left. False reverses both. The fade-out (160 ms) ends before the 260 ms slide
            // finishes.
            9 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Slide direction follows whether navigation goes forward or back
                val direction = if ((stateDelegate as MutableState<Boolean>).value) 1 else -1
                (slideInHorizontally(animationSpec = tween(260)) { fullWidth -> direction * fullWidth } +
                    fadeIn(animationSpec = tween(200))) with
                    (slideOutHorizontally(animationSpec = tween(260)) { fullWidth -> -direction * fullWidth } +
                        fadeOut(animationSpec = tween(160)))
            }
            // Flips the stored Boolean on each call. The argument is only cast.
            10 -> {
                p1 as s0.b_2
                (stateDelegate as MutableState<Boolean>).value = !(stateDelegate.value as Boolean)
                Unit
            }
            11 -> {
                // Converts a pixel height to dp using the system display density, not a
                // composition density, so 300 px at density 2.0 stores 150 dp.
                val size = p1 as IntSize
                (stateDelegate as MutableState<Dp>).value = Dp(size.height / Resources.getSystem().displayMetrics.density)
                Unit
            }
            12 -> {
                T0.r_2.e(p1 as T0.j, stateDelegate.value as String)
                Unit
            }
            // Cases 13 and 14 behave identically: they return true while the stored flag is false.
            13 -> {
                (p1 as R.G1_2)
                !(stateDelegate.value as Boolean)
            }
            14 -> {
                (p1 as R.G1_2)
                !(stateDelegate.value as Boolean)
            }
            15 -> {
                (stateDelegate as MutableState<Da.p_2>).value = p1 as Da.p_2
                Unit
            }
            16 -> {
                // Rejects only Hidden while the session is Active. For example, Hidden with an
                // Active session gives false, and every other value or status gives true.
                val proposedValue = p1 as R.G1_2
                proposedValue != R.G1_2.Hidden || (stateDelegate.value as SessionUiState).status != SessionStatus.Active
            }
            17 -> {
                (stateDelegate as MutableState<Boolean>).value = p1 as Boolean
                Unit
            }
            18 -> {
                val receiver = p1 as T0.j
                // This call runs on every invocation. The following call to i runs only when there
                // is no item or the item is disabled.
                T0.r_2.g(receiver, 0)
                val item = stateDelegate.value as ItemState?
                if (item == null || !item.isEnabled) {
                    receiver.i(T0.p_2.i, Unit)
                }
                Unit
            }
            19 -> {
                val velocityRatio = p1 as Float
                // Only a ratio of exactly zero sets the flag, and no value ever clears it here.
                if (velocityRatio == 0f) {
                    (stateDelegate as MutableState<Boolean>).value = true
                }
                Unit
            }
            else -> {
                // Any caseIndex outside 0–19 lands here and performs the same height-to-dp
                // conversion as case 11.
                val size = p1 as IntSize
                (stateDelegate as MutableState<Dp>).value = Dp(size.height / Resources.getSystem().displayMetrics.density)
                Unit
            }
        }
    }
}
