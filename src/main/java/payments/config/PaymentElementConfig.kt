/*
 * Bundles eleven read-only constructor values into one object, among them a nullable event
 * reporter, payment method source and default values. It has no behaviour of its own, and because
 * it is not a data class, equality is by identity.
 */
package payments.config

import Q8.ParcelableModel
import app.parcel3.EventReporter
import e8.SetLanguageAction
import ui.forms.InputFieldSavedState
import w6.CardBrandFilter
import z6.CardAccountRangeRepositoryFactory

public class PaymentElementConfig(
    val cardAccountRangeRepositoryFactory: CardAccountRangeRepositoryFactory,
    val eventReporter: EventReporter?,
    val initialValues: Map<*, *>,
    val paymentMethodSource: InputFieldSavedState?,
    val defaultValues: Map<*, *>?,
    val merchantName: String,
    val cbcEligibility: ParcelableModel,
    val billingDetailsCollectionConfiguration: SetLanguageAction,
    val allowsDelayedPaymentMethods: Boolean,
    val onLinkInlineSignupStateChanged: Function1<Any?, Unit>,
    val cardBrandFilter: CardBrandFilter,
)
