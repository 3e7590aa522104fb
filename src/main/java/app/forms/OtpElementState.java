/*
 * Per-element contract: holder key, enabled flag, cursor and value flows, its OtpInputState, and
 * updates from a map of values.
 */
package app.forms;

import app.selection.SelectionState;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public interface OtpElementState {
   FieldIdentifier getStateHolder();

	boolean isEnabled();

	SelectionState getCursorFlow();

	StateFlow getValueFlow();

	OtpInputState getInputState();

	void updateValues(Map values);
}
