/*
 * Stores the arguments of one DropDownMenuKt.DisplayValue call: text, selection flag, colour,
 * click callback and changed flags. It replays that call each time invoke is given a composer.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorsInvoker implements Function2 {
   public final String text;
   public final boolean selected;
   public final long color;
   public final Function0 onClick;
   public final int changed;

	public ColorsInvoker(String text, boolean selected, long color, Function0 onClick, int changed) {
		super();
		this.text = text;
		this.selected = selected;
		this.color = color;
		this.onClick = onClick;
		this.changed = changed;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // The callFlags argument is ignored. The saved changed flags, with the lowest bit ORed in,
      // go through updateChangedFlags instead.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      DropDownMenuKt.DisplayValue(this.text, this.selected, this.color, this.onClick, (Composer)composer, updated);
      return Unit.INSTANCE;
   }
}
