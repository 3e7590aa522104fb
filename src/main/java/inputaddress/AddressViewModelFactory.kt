/*
 * Supplies the input-address view model to the lifecycle view model provider, taking its
 * dependencies from the subcomponent builder's component.
 */
package inputaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.InputAddressViewModelSubcomponentBuilder
import events.AddressEventReporter
import inject.InstanceProvider

internal class AddressViewModelFactory(
    private val inputAddressViewModelSubcomponentBuilderProvider: InstanceProvider<InputAddressViewModelSubcomponentBuilder>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = inputAddressViewModelSubcomponentBuilderProvider.get().component
        return InputAddressViewModel(
            application = component.args,
            navigator = component.navigatorProvider.get() as BooleanFlagUpdate,
            eventReporter = component.eventReporterProvider.get() as AddressEventReporter,
            formControllerProvider = component.formControllerProvider,
        ) as T
    }
}
