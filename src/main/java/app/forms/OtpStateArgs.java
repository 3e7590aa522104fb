/*
 * Stores the arguments of one TextDefaults.element call, including a modifier and a defaults mask,
 * and replays it when invoked with a composer.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.text.TextDefaults;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpStateArgs implements Function2 {
   public final boolean enabled;
   public final OtpElementState element;
   public final Modifier modifier;
   public final Set ids;
   public final FieldIdentifier key;
   public final int mode;
   public final int flags;
   public final int changed;
   public final int defaults;

	public OtpStateArgs(boolean enabled, OtpElementState element, Modifier modifier, Set ids, FieldIdentifier key, int mode, int flags, int changed, int defaults) {
		super();
		this.enabled = enabled;
		this.element = element;
		this.modifier = modifier;
		this.ids = ids;
		this.key = key;
		this.mode = mode;
		this.flags = flags;
		this.changed = changed;
		this.defaults = defaults;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // Unlike the per-element loop in OtpDigitsArgs, this call passes its own modifier and
      // defaults. Only changed is adjusted, with its lowest bit set by updateChangedFlags, and
      // callFlags is ignored.
      TextDefaults.element(this.enabled, this.element, this.modifier, this.ids, this.key, this.mode, this.flags, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
      return Unit.INSTANCE;
   }
}
