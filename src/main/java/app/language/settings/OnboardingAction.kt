/*
 * Turns an onboarding button press into a change of OnboardingViewModel state, picked by kind when
 * the object is invoked as a plain function. Kind 0 and step advances rewrite stateFlow in place.
 * Kind 1 reads one snapshot and hands it to completeOnboarding in a coroutine on viewModelScope,
 * so that work is cancelled together with the view model.
 */
package app.language.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// kind 0 marks onboarding as completed, 1 submits the current state, any other value advances one step
class OnboardingAction(
    val viewModel: OnboardingViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.stateFlow.update { state ->
                state.copy(
                    completed = true,
                    generatedUniqueString = null
                )
            }

            else -> {
                val state = viewModel.stateFlow.value

                if (kind != 1) {
                    when {
                        !state.isCurrentStepValid() -> {
                            viewModel.stateFlow.update {
                                it.copy(error = "Bitte Schritt vollständig ausfüllen")
                            }
                        }

                        else -> {
                            val index = OnboardingStep.entries.indexOf(state.currentStep)
                            // On the last entry, index + 1 would be out of range, so the call
                            // returns and leaves the state, including any old error, unchanged.
                            if (index >= OnboardingStep.entries.lastIndex) return

                            viewModel.stateFlow.update {
                                it.copy(currentStep = OnboardingStep.entries[index + 1], error = null)
                            }
                        }
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        completeOnboarding(viewModel, state)
                    }
                }
            }
        }
    }
}
