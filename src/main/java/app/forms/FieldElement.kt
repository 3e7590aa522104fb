/*
 * Visible form element wrapping a PhoneFieldState. Its messages map the controller's boolean flow
 * through BooleanCallback(this, 20), its status is a constant empty list, and it offers no
 * suggestions.
 */
package app.forms

import app.callbacks.BooleanCallback
import resource.PaymentMethodParams
import app.util.flow.FlowUtils

class FieldElement(
    override val identifier: FieldIdentifier,
    val controller: PhoneFieldState,
) : OtpDigitsState {

    override val isVisible = true

    /**
     * A custom getter, so each read builds a new mapped flow.
     */
    override val messages
        get() = FlowUtils.mapToStateFlow(controller.stateFlow, BooleanCallback(this, 20))

    override val statusFlow
        get() = FlowUtils.constantStateFlow(emptyList<Any>())

    override fun getSuggestions(): PaymentMethodParams? = null
}
