/*
 * Holds the elements created for a form spec in a state flow and derives the other flows from it,
 * several of them filtered by hiddenIdentifiers.
 */
package inputaddress

import app.di2.FieldsCombiner
import app.model.FormSpec
import elements.ElementsFactory
import flowhelpers.combineAsStateFlow
import flowhelpers.flatMapAsStateFlow
import flowhelpers.mapAsStateFlow
import flowhelpers.stateFlowOf
import mappers.ElementsMapper

/**
 * Flows derived from the form elements created for [formSpec].
 */
internal class AddressFormState(
    formSpec: FormSpec,
    formController: ElementsFactory,
) {
    /**
     * Elements are created once per instance, with an empty map as their initial values.
     */
    val formState =
        stateFlowOf(
            formController.create(
                formSpec.items,
                emptyMap(),
            ),
        )
    val hiddenIdentifiers =
        formState
            .mapAsStateFlow(ElementsMapper(29))
            .flatMapAsStateFlow(
                PaywallUiState(0),
            )
    val fieldValues =
        formState
            .flatMapAsStateFlow(PaywallUiState(1))
            .combineAsStateFlow(hiddenIdentifiers, FieldsCombiner(29))
            .mapAsStateFlow(PaywallUiState(2))
    /**
     * Combining with hiddenIdentifiers through InputAddressFunctions(0) drops each hidden field's
     * entry from the map.
     */
    val completeFormValues =
        formState
            .flatMapAsStateFlow(
                PaywallUiState(3),
            ).combineAsStateFlow(hiddenIdentifiers, InputAddressFunctions(0))
            .mapAsStateFlow(PaywallUiState(4))
    /**
     * Gives the last identifier in the element list that is not hidden, or null if all of them are
     * hidden or the list is empty.
     */
    val lastTextFieldIdentifier =
        hiddenIdentifiers
            .combineAsStateFlow(formState.flatMapAsStateFlow(PaywallUiState(5)), InputAddressFunctions(1))
}
