/*
 * Stores the arguments of one CursorUtil.textBox call (modifier, shape, enabled flag, colour,
 * input config, content block, changed and defaults) and replays it when invoked with a composer.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.components.CursorUtil;
import app.compose.graphics.FieldShape;
import app.content.ContentBlock;
import app.input.InputConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpTextFieldArgs implements Function2 {
   public final Modifier modifier;
   public final FieldShape shape;
   public final boolean enabled;
   public final long color;
   public final InputConfig input;
   public final ContentBlock content;
   public final int changed;
   public final int defaults;

	public OtpTextFieldArgs(Modifier modifier, FieldShape shape, boolean enabled, long color, InputConfig input, ContentBlock content, int changed, int defaults) {
		super();
		this.modifier = modifier;
		this.shape = shape;
		this.enabled = enabled;
		this.color = color;
		this.input = input;
		this.content = content;
		this.changed = changed;
		this.defaults = defaults;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // Only changed is adjusted, with its lowest bit ORed in before updateChangedFlags. Defaults
      // and every other stored value pass through as captured, and callFlags plays no part.
      CursorUtil.textBox(this.modifier, this.shape, this.enabled, this.color, this.input, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
      return Unit.INSTANCE;
   }
}
