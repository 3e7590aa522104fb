/*
 * Stores the arguments of one FontRequestCallback.fieldBox call and replays it when invoked with a
 * composer. The arguments are the enabled flag, screen state, modifier, shape, text config, width
 * and height floats, label, colours, focus target, changed and defaults.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.graphics.FieldShape;
import app.data.FontRequestCallback;
import app.focus.FocusTarget;
import app.text.TextConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpStyleArgs implements Function2 {
   public final boolean enabled;
   public final OtpScreenState state;
   public final Modifier modifier;
   public final FieldShape shape;
   public final TextConfig config;
   public final float width;
   public final float height;
   public final String label;
   public final OtpElementColors colors;
   public final FocusTarget focusTarget;
   public final int changed;
   public final int defaults;

	/**
	 * Arguments are kept in the order fieldBox expects, and every field is final, so each replay
	 * uses the values captured here.
	 */
	public OtpStyleArgs(boolean enabled, OtpScreenState state, Modifier modifier, FieldShape shape, TextConfig config, float width, float height, String label, OtpElementColors colors, FocusTarget focusTarget, int changed, int defaults) {
		super();
		this.enabled = enabled;
		this.state = state;
		this.modifier = modifier;
		this.shape = shape;
		this.config = config;
		this.width = width;
		this.height = height;
		this.label = label;
		this.colors = colors;
		this.focusTarget = focusTarget;
		this.changed = changed;
		this.defaults = defaults;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // changed gets its lowest bit set through updateChangedFlags, while defaults passes
      // unchanged. callFlags is ignored, and composer must be a Composer or the cast throws.
      FontRequestCallback.fieldBox(this.enabled, this.state, this.modifier, this.shape, this.config, this.width, this.height, this.label, this.colors, this.focusTarget, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
      return Unit.INSTANCE;
   }
}
