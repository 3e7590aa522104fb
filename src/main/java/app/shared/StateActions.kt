/*
 * Builds the AnimatedContent transform for the survey pages. On each transition it reads
 * goingForward and pairs a horizontal slide-and-fade in with the opposite slide-and-fade out.
 */
package app.shared

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState

/**
 * Transition specs on a screen's state, selected by [kind]:
 *   - 9 → the survey's slide: forward moves come in from the right, back moves from the left.
 */
class StateActions(
    private val goingForward: MutableState<Boolean>,
    private val kind: Int,
) : (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        // Example with a width of 400: going forward, the new page starts at offset 400 (right)
        // and the old page ends at -400 (left); going back swaps both.
        val sign = if (goingForward.value) 1 else -1
        return (slideInHorizontally { width -> sign * width } + fadeIn()) togetherWith
            (slideOutHorizontally { width -> -sign * width } + fadeOut())
    }
}
