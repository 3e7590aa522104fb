/*
 * Read-only view of a digits input: holder key, enabled flag, value and error flows, and its
 * PaymentMethodParams.
 */
package app.forms;

import app.payments.PaymentMethodParams;

import kotlinx.coroutines.flow.StateFlow;

public interface OtpDigitsState {
   FieldIdentifier getStateHolder();

	boolean isEnabled();

	StateFlow getValueFlow();

	StateFlow getErrorFlow();

	PaymentMethodParams getDigitsInput();
}
