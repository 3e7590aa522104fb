/*
 * Holds the address screen's state as mutable flows, each exposed again as a read-only StateFlow,
 * and wires them up at construction. Two coroutines copy values passed back through the navigation
 * saved state. A third hands each combined address and loading value to FormUpdateCollector. The
 * save button state starts from the incoming configuration.
 */
package inputaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collectors.FormUpdateCollector
import di.FormControllerProvider
import events.AddressEventReporter
import flowhelpers.combineAsStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Takes input from user to update respective views to display relevant address fields
 */
internal class InputAddressViewModel(
    val application: AnalysisDao,
    val navigator: BooleanFlagUpdate,
    val eventReporter: AddressEventReporter,
    formControllerProvider: FormControllerProvider,
) : ViewModel() {
    /**
     * Seeded with the address passed in the configuration, or null when there is none.
     */
    val _addressState =
        MutableStateFlow<AddressDetails?>(
            value = application.config?.addressDetails,
        )
    val addressState: StateFlow<AddressDetails?> = _addressState

    val _loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = _loadingState

    /**
     * Starts null; while it is null, CountryAutocompleteCollector neither emits nor navigates.
     */
    val _formController = MutableStateFlow<AddressFormState?>(null)
    val formController: StateFlow<AddressFormState?> = _formController

    val _enabledState = MutableStateFlow(true)
    val enabledStateFlow: StateFlow<Boolean> = _enabledState

    val _saveEnabledState = MutableStateFlow(false)
    val saveEnabledStateFlow: StateFlow<Boolean> = _saveEnabledState

    init {
        // Observe address details passed back through the saved state handle
        viewModelScope.launch {
            // The back stack entry is read once when the coroutine starts; if it or its saved
            // state handle is null, nothing is collected, and null values are skipped.
            navigator.currentNavBackStackEntry
                ?.savedStateHandle
                ?.c(null as AddressDetails?, "AddressDetails")
                ?.filterNotNull()
                ?.collect(SavedStateCollector(this@InputAddressViewModel, 0))
        }

        // Observe the forced expanded form flag passed through the saved state handle
        viewModelScope.launch {
            navigator.currentNavBackStackEntry
                ?.savedStateHandle
                ?.c(null as Boolean?, "force_expanded_form")
                ?.filterNotNull()
                ?.collect(SavedStateCollector(this@InputAddressViewModel, 1))
        }

        // InputAddressFunctions(2) turns each address and loading combination into a Pair for
        // FormUpdateCollector, which also receives the form controller provider.
        viewModelScope.launch {
            addressState
                .combineAsStateFlow(
                    loadingStateFlow,
                    InputAddressFunctions(2),
                )
                .collect(
                    FormUpdateCollector(
                        12,
                        this@InputAddressViewModel,
                        formControllerProvider,
                    ),
                )
        }

        application.config?.addressDetails?.let {
            val enabledSaveButton = it.isCheckboxSelected
            // With no configured address, or a null checkbox value, saving stays disabled.
            if (enabledSaveButton != null) {
                _saveEnabledState.value = enabledSaveButton
            }
        }
    }
}
