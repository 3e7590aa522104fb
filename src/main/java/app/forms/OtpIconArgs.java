/*
 * Replays an icon call with a stored boxed icon id and changed flags. Variant 0 sends it to
 * CursorUtil.icon and any other value to LinkIcons.icon.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.CursorUtil;
import app.ui.links.LinkIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpIconArgs implements Function2 {
   public final int variant;
   public final Integer icon;
   public final int changed;

	public OtpIconArgs(Integer icon, int changed, int variant) {
		super();
		this.variant = variant;
		this.icon = icon;
		this.changed = changed;
	}

	public final Object invoke(Object composer, Object callFlags) {
      int variant = this.variant;
      Composer current = (Composer)composer;
      ((Integer)callFlags).intValue();
      // Both branches set the lowest bit of changed through updateChangedFlags. The icon
      // reference, which as a boxed Integer may be null, is passed on as stored.
      switch(variant) {
      case 0:
         int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         CursorUtil.icon(this.icon, current, updated);
         return Unit.INSTANCE;
      default:
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         LinkIcons.icon(this.icon, current, updatedFlags);
         return Unit.INSTANCE;
      }
   }
}
