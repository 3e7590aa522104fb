/*
 * Stores the eleven arguments of one FontRequestCallback.field call and replays that call when
 * invoked with a composer. Each redraw uses exactly the values captured at construction.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.data.FontRequestCallback;
import app.focus.FocusHandle;
import app.text.TextConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpFieldArgs implements Function2 {
   public final String text;
   public final boolean enabled;
   public final TextConfig config;
   public final OtpScreenState state;
   public final int position;
   public final FocusHandle focusHandle;
   public final Modifier modifier;
   public final boolean highlighted;
   public final OtpElementColors colors;
   public final String label;
   public final int changed;

	/**
	 * The argument order here matches the order passed on to field. All stored fields are final,
	 * so the captured references never change after construction.
	 */
	public OtpFieldArgs(String text, boolean enabled, TextConfig config, OtpScreenState state, int position, FocusHandle focusHandle, Modifier modifier, boolean highlighted, OtpElementColors colors, String label, int changed) {
		super();
		this.text = text;
		this.enabled = enabled;
		this.config = config;
		this.state = state;
		this.position = position;
		this.focusHandle = focusHandle;
		this.modifier = modifier;
		this.highlighted = highlighted;
		this.colors = colors;
		this.label = label;
		this.changed = changed;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // callFlags is ignored, and changed with its lowest bit set goes through updateChangedFlags.
      // The composer argument must be a Composer or the cast throws.
      FontRequestCallback.field(this.text, this.enabled, this.config, this.state, this.position, this.focusHandle, this.modifier, this.highlighted, this.colors, this.label, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
