/*
 * Stores the arguments of one PrefKeyFactory.optionList call and replays it when invoked with a
 * composer. The arguments are the enabled flag, item, icon state, options, select and dismiss
 * callbacks, two colours and changed flags.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.PrefKeyFactory;
import app.payments.PaymentItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OtpListArgs implements Function2 {
   public final boolean enabled;
   public final PaymentItem item;
   public final OtpIconState iconState;
   /**
    * This field is typed as Object but is only ever set from the constructor's List parameter, so
    * the List cast in invoke holds.
    */
   public final Object options;
   public final Function1 onSelect;
   public final long color;
   public final long secondaryColor;
   public final Function0 onDismiss;
   public final int changed;

	public OtpListArgs(boolean enabled, PaymentItem item, OtpIconState iconState, List options, Function1 onSelect, long color, long secondaryColor, Function0 onDismiss, int changed) {
		super();
		this.enabled = enabled;
		this.item = item;
		this.iconState = iconState;
		this.options = options;
		this.onSelect = onSelect;
		this.color = color;
		this.secondaryColor = secondaryColor;
		this.onDismiss = onDismiss;
		this.changed = changed;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // The lowest bit of the saved changed flags is set through updateChangedFlags; callFlags
      // does not take part.
      PrefKeyFactory.optionList(this.enabled, this.item, this.iconState, (List)this.options, this.onSelect, this.color, this.secondaryColor, this.onDismiss, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
