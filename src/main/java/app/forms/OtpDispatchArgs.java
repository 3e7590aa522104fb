/*
 * Stores the arguments of a labelText call (text, modifier, enabled flag, changed and defaults)
 * and replays it when invoked with a composer. The variant picks the implementation: 0 calls
 * PrefKeyFactory, 1 calls MapUtils and anything else calls TextLabels.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.components.PrefKeyFactory;
import app.labels.TextLabels;
import app.subscription.MapUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpDispatchArgs implements Function2 {
   public final int variant;
   public final String text;
   public final Modifier modifier;
   public final boolean enabled;
   public final int changed;
   public final int defaults;

	/**
	 * variant is the last argument, and changed and defaults come just before it in that order.
	 */
	public OtpDispatchArgs(String text, Modifier modifier, boolean enabled, int changed, int defaults, int variant) {
		super();
		this.variant = variant;
		this.text = text;
		this.modifier = modifier;
		this.enabled = enabled;
		this.changed = changed;
		this.defaults = defaults;
	}

	public final Object invoke(Object composer, Object callFlags) {
      int variant = this.variant;
      Composer current = (Composer)composer;
      ((Integer)callFlags).intValue();
      // Each branch ORs 1 into the stored changed flags through updateChangedFlags and passes
      // defaults through untouched. The callFlags argument plays no part.
      switch(variant) {
      case 0:
         int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         PrefKeyFactory.labelText(this.text, this.modifier, this.enabled, current, updated, this.defaults);
         return Unit.INSTANCE;
      case 1:
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         MapUtils.labelText(this.text, this.modifier, this.enabled, current, updatedFlags, this.defaults);
         return Unit.INSTANCE;
      // Any variant other than 0 or 1, negative values included, lands here.
      default:
         int updatedDefault = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         TextLabels.labelText(this.text, this.modifier, this.enabled, current, updatedDefault, this.defaults);
         return Unit.INSTANCE;
      }
   }
}
