/*
 * Runs one of three actions when invoked with no arguments, and the tag picks which. Tag 1
 * launches an analysis job on the view model's scope. Tag 16 clears the target's flag and counts
 * the argument's step down by one. Every other tag clears the argument's flag and navigates to the
 * dream editor. Target and argument are cast according to the tag, so a tag paired with the wrong
 * objects fails with a ClassCastException when it is invoked, not when it is constructed.
 */
package app.dispatch3

import Q2.D_2
import Q2.j
import a0.b0_2
import a0.g0_2
import androidx.lifecycle.viewModelScope
import app.navigation.NavOptionsSetup
import app.ui.analysis.AnalysisRunJob
import app.ui.analysis.AnalysisViewModel
import kotlinx.coroutines.launch

/**
 * The app's tags 1, 16 and 22 of the R8-merged ActionDispatcher (app/dispatch3/ActionDispatcher.kt,
 * left out for its Stripe, Afterpay and card-scan tags and the app tags on names that exist
 * nowhere): tag 1 runs the detail screen's pending analysis, tag 16 steps the onboarding back, tag
 * 22 closes the dialog and opens the dream editor from the feedback flow.
 */
class ActionDispatcher(
    val tag: Int,           // Which action to run
    val target: Any?,       // The primary object (usually ViewModel or State holder)
    val argument: Any?      // The secondary captured value
)
    : Function0<Any?> {

    override operator fun invoke(): Any? {
        // Every branch returns Unit. The else branch takes every tag other than 1 and 16, so any
        // unexpected tag still navigates.
        return when (tag) {
            1 -> {
                val viewModel = target as AnalysisViewModel
                val id = argument as String
                // launch returns at once, so invoke yields Unit before the job has done anything.
                // The job is cancelled along with the view model's scope.
                viewModel.viewModelScope.launch { AnalysisRunJob(viewModel, id)() }
                Unit
            }

            16 -> {
                val navigationDirection = target as b0_2
                val onboardingUiState = argument as g0_2
                // Example: if the step is 3, it becomes 2; nothing here keeps the value from going
                // below zero.
                navigationDirection.value = false
                onboardingUiState.intValue = onboardingUiState.intValue - 1
                Unit
            }

            else -> {
                // The argument's flag is set to false before j is called with the route.
                val navController = target as D_2
                (argument as b0_2).value = false
                // NavigationAction kind 6 (NavOptionsSetup): the feedback flow is popped.
                navController.j(
                    "dream_editor",
                    NavOptionsSetup(6)
                )
                Unit
            }
        }
    }
}
