/*
 * An ElementController that also exposes its error state as a StateFlow.
 */
package app.forms;

import kotlinx.coroutines.flow.StateFlow;

public interface OtpInputState extends ElementController {
   StateFlow getErrorFlow();
}
