/*
 * Form element that pairs a field identifier with its controller and is always visible.
 */
package app.forms

data class CountryElement(
    override val identifier: FieldIdentifier,
    override val controller: SpeechRecognitionListener,
) : FormElement(identifier) {
    override val isVisible = true
}
