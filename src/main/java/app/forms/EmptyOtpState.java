/*
 * Action result derived only from its text. It is never failed or retryable and has no result
 * value, and it counts as successful when the text is blank.
 */
package app.forms;

import app.db.actions.StringUtils;

public final class EmptyOtpState implements ActionResult {
   public final String text;

	public EmptyOtpState(String text) {
		super();
		this.text = text;
	}

	public final ValueWithArgs getResult() {
      return null;
   }

	public final boolean isFailed(boolean strict) {
      return false;
   }

	public final boolean isLoading() {
      // XOR with true negates isBlank, so isLoading is always the opposite of isSuccess.
      return StringUtils.isBlank(this.text) ^ true;
   }

	public final boolean isRetryable() {
      return false;
   }

	public final boolean isSuccess() {
      return StringUtils.isBlank(this.text);
   }
}
