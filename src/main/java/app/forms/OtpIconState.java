/*
 * Icon source: payment parameters, an enabled flag and a boxed Integer icon.
 */
package app.forms;

import app.payments.PaymentMethodParams;

public interface OtpIconState {
   PaymentMethodParams getParams();

	boolean isEnabled();

	Integer getIcon();
}
