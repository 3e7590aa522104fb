/*
 * Copies the form's complete values into address details, publishes them as the view model's
 * address state, then opens country autocomplete.
 */
package inputaddress

import addresses.Address
import app.forms.FieldIdentifier

internal class CountryAutocompleteCollector(
    private val viewModel: InputAddressViewModel,
) {
    suspend fun collect() {
        // Null when no form controller or values exist yet; in that case nothing is emitted and no
        // navigation happens.
        val addressState: AddressDetails?
        val formValues = viewModel.formController.value?.completeFormValues?.value

        if (formValues != null) {
            // Fields missing from the map, such as hidden ones, leave null properties.
            val name = formValues[FieldIdentifier.Name]?.value
            val addressLine1 = formValues[FieldIdentifier.AddressLine1]?.value
            val addressLine2 = formValues[FieldIdentifier.AddressLine2]?.value
            val locality = formValues[FieldIdentifier.Locality]?.value
            val administrativeArea = formValues[FieldIdentifier.AdministrativeArea]?.value
            val countryCode = formValues[FieldIdentifier.CountryCode]?.value
            val postalCode = formValues[FieldIdentifier.PostalCode]?.value

            addressState =
                AddressDetails(
                    name,
                    Address(
                        addressLine1,
                        addressLine2,
                        locality,
                        administrativeArea,
                        countryCode,
                        postalCode,
                    ),
                    formValues[FieldIdentifier.PhoneNumber]?.value,
                )
        } else {
            addressState = null
        }

        // Emitting before navigating means addressState already holds the entered values when the
        // autocomplete screen opens.
        addressState?.let { viewModel._addressState.emit(it) }

        val countryCode =
            addressState
                ?.address
                ?.country

        // For example, a country of "US" gives the route Autocomplete?country=US; with no country
        // there is no navigation.
        val autocompleteUrl = countryCode?.let { "Autocomplete?country=$it" }

        autocompleteUrl?.let {
            viewModel.navigator.navigateTo(it)
        }
    }
}
