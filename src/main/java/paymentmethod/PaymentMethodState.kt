/*
 * Holds one immutable snapshot of the payment form screen: the form setup and elements, the
 * primary button's state and label, and optional create params and error.
 */
package paymentmethod

import app.parcel.PaymentMethodCreateParams

import form.FormArguments

import resource.IdentifierResolvableString

import app.ui.links.PrimaryButtonState

internal data class PaymentMethodState(
    val formArguments: FormArguments,
    val formElements: List<*>,
    val primaryButtonState: PrimaryButtonState,
    val primaryButtonLabel: IdentifierResolvableString,
    val paymentMethodCreateParams: PaymentMethodCreateParams? = null,
    val errorMessage: IdentifierResolvableString? = null,
)
