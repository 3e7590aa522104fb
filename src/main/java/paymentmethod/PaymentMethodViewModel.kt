/*
 * Drives a card payment screen whose state starts from the card form with a disabled button.
 * onPayClicked turns the stored create params into card payment details through the account
 * manager, then hands them to a launcher action. Every change goes through _state.update, so each
 * step copies the current snapshot and keeps the other fields. A completed launch dismisses the
 * screen, and a failure at either stage shows an error message.
 */
package paymentmethod

import app.parcel.PaymentMethodType

import app.parcel3.DismissAction
import app.parcel3.DismissResult
import app.parcel3.PaymentDetails
import app.parcel3.SceneConfig

import app.util2.SharedHelper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.model2.SettingsStore

import app.ui.links.PrimaryButtonState
import app.ui.links.ScheduleUiState

import app.ui.support.toErrorMessage

import account.LinkAccountManager

import payment.PaymentFormHandler

import repository.PaymentMethodRepository

import launcher.Launcher

import errors.UnhandledStateException

import confirmation.LinkResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.analysis.ActionLambda

internal class PaymentMethodViewModel(
    configuration: SceneConfig,
    private val repository: PaymentMethodRepository,
    private val linkAccountManager: LinkAccountManager,
    private val launcher: Launcher,
    private val logger: SettingsStore,
    private val navigator: PaymentFormHandler,
    private val dismissWithResult: (DismissAction) -> Unit,
) : ViewModel() {

    init {
        val sharedHelper: SharedHelper = PaymentMethodType.sharedHelper
    }

    /**
     * The form and arguments come from the navigator's "card" entry, and the label is built from
     * the configured billing details; no params or error are set yet.
     */
    private val _state = MutableStateFlow(
        PaymentMethodState(
            formElements = navigator.formElements("card"),
            formArguments = navigator.formArguments("card"),
            primaryButtonState = PrimaryButtonState.Disabled,
            primaryButtonLabel = ScheduleUiState.primaryButtonLabel(
                currentBillingDetails = configuration.billingDetails,
            ),
        ),
    )
    val uiState = _state

    fun onPayClicked() {
        val paymentMethodCreateParams = _state.value.paymentMethodCreateParams
        // With nothing to submit it only logs and returns, leaving the button state unchanged.
        if (paymentMethodCreateParams == null) {
            logger.logError("PaymentMethodViewModel: onPayClicked without paymentMethodCreateParams")
            return
        }
        // The work runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch {
            setPrimaryButtonState(PrimaryButtonState.Processing)
            // Both branches set Enabled again; on success that happens only after
            // createPaymentDetails returns, even after a Completed dismiss.
            linkAccountManager.createCardPaymentDetails(paymentMethodCreateParams).fold(
                onSuccess = { paymentDetails ->
                    // the entered cvc sits in the "card" entry of the params map
                    val card = paymentMethodCreateParams.toParamMap()["card"] as? Map<*, *>
                    val cvc = card?.get("cvc") as? String
                    createPaymentDetails(paymentDetails, cvc)
                    setPrimaryButtonState(PrimaryButtonState.Enabled)
                },
                onFailure = { error ->
                    _state.update { currentState ->
                        currentState.copy(errorMessage = error.toErrorMessage())
                    }
                    setPrimaryButtonState(PrimaryButtonState.Enabled)
                    logger.logError("PaymentMethodViewModel: Failed to create card payment details")
                },
            )
        }
    }

    /**
     * Replaces only the button state in the current snapshot.
     */
    private fun setPrimaryButtonState(buttonState: PrimaryButtonState) {
        _state.update { currentState ->
            currentState.copy(primaryButtonState = buttonState)
        }
    }

    /**
     * The cvc read in onPayClicked arrives here as expiryDate and is passed on, together with the
     * details and the repository, to the launcher action.
     */
    private suspend fun createPaymentDetails(
        paymentDetails: PaymentDetails,
        expiryDate: String?,
    ) {
        val launch = launcher.launch(
            ActionLambda(launcher, paymentDetails, repository, expiryDate, 4),
        )

        // Cancelled leaves the state as it is, Failure shows its message, Completed dismisses, and
        // any other result throws.
        when (launch) {
            LinkResult.Cancelled -> {
                // Do nothing
            }
            is LinkResult.Failure -> {
                _state.update { currentState ->
                    currentState.copy(errorMessage = launch.errorMessage)
                }
            }
            LinkResult.Completed -> {
                dismissWithResult(DismissAction(DismissResult(null)))
            }
            else -> throw UnhandledStateException(0)
        }
    }
}
