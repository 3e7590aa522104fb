/*
 * Form controller built around one country field. The public constructor builds a CountryField
 * from the allowed country codes and the raw Country value, then hands it to the private
 * constructor. That constructor passes the field to FormController with EmptyFormRules and also
 * exposes the field's valueFlow as countriesFlow.
 */
package app.model

import countries.CountryConfig
import flows.stateFlow
import forms.CountryField
import forms.EmptyFormRules
import forms.FormController
import forms.FormInitializer
import forms.IdentifierSpec
import resources.ResourceRepository

// The same country field is handed to the form and feeds countriesFlow.
internal class CountrySpecConfig private constructor(
    identifier: IdentifierSpec,
    rawValuesMap: Map<IdentifierSpec, String?>,
    countryCodes: Set<String>,
    initialValues: FormInitializer,
    mapOfPreloadValues: Map<IdentifierSpec, String?>,
    val resourceRepository: ResourceRepository,
    countryField: CountryField,
) : FormController(
    identifier,
    rawValuesMap,
    EmptyFormRules(),
    countryCodes,
    countryField,
    initialValues,
    mapOfPreloadValues
) {
    /**
     * Delegating lets one CountryField instance serve both the superclass call and the
     * countriesFlow initializer.
     */
    constructor(
        identifier: IdentifierSpec,
        rawValuesMap: Map<IdentifierSpec, String?>,
        countryCodes: Set<String>,
        initialValues: FormInitializer,
        mapOfPreloadValues: Map<IdentifierSpec, String?>,
        resourceRepository: ResourceRepository,
    ) : this(
        identifier,
        rawValuesMap,
        countryCodes,
        initialValues,
        mapOfPreloadValues,
        resourceRepository,
        createCountryField(countryCodes, rawValuesMap)
    )

    val countriesFlow =
        countryField.valueFlow.stateFlow { it }

    companion object {
        /**
         * With no Country entry in rawValuesMap, the field starts from null.
         */
        private fun createCountryField(
            countryCodes: Set<String>,
            rawValuesMap: Map<IdentifierSpec, String?>
        ) = CountryField(CountryConfig(countryCodes),
            rawValuesMap[IdentifierSpec.Country])
    }
}
