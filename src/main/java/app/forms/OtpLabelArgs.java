/*
 * Stores the arguments of one PrefKeyFactory.iconLabel call (text, boxed icon, enabled flag,
 * colour, selection flag, click callback and changed flags) and replays it when invoked with a
 * composer.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.PrefKeyFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OtpLabelArgs implements Function2 {
   public final String text;
   public final Integer icon;
   public final boolean enabled;
   public final long color;
   public final boolean selected;
   public final Function0 onClick;
   public final int changed;

	public OtpLabelArgs(String text, Integer icon, boolean enabled, long color, boolean selected, Function0 onClick, int changed) {
		super();
		this.text = text;
		this.icon = icon;
		this.enabled = enabled;
		this.color = color;
		this.selected = selected;
		this.onClick = onClick;
		this.changed = changed;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // callFlags is ignored, and the saved changed flags get their lowest bit set via
      // updateChangedFlags. The colour long passes through unconverted.
      PrefKeyFactory.iconLabel(this.text, this.icon, this.enabled, this.color, this.selected, this.onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
