/*
 * Holds per-field session state: a single-line flag fixed at construction, a cursor-alpha scope
 * that starts at 0.0f, and an atomic reference to the current session that starts empty (null).
 */
package app.flow;

import state.KeyboardActionScope;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionState
{
	public final boolean singleLine;

	public final KeyboardActionScope cursorAlpha;

	public final AtomicReference currentSession;

    public SessionState(boolean singleLine)
    {
       this.singleLine = singleLine;
	   this.currentSession = new AtomicReference(
					null
	    );

	   this.cursorAlpha = new KeyboardActionScope(
				0.0f
		);
	}
}
