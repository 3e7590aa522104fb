/*
 * Input state whose text can be written and observed as a flow, with a SelectionState for the
 * cursor.
 */
package app.forms;

import app.selection.SelectionState;

import kotlinx.coroutines.flow.StateFlow;

public interface OtpEditableState extends OtpInputState {
   void setText(String text);

	StateFlow getTextFlow();

	SelectionState getCursorFlow();
}
