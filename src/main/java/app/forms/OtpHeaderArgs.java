/*
 * Stores the arguments of one SectionUi.section call (enabled flag, section, id set, key,
 * modifier, mode, flags and changed) and replays it when invoked with a composer.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.health.platform.client.proto.SectionUi;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpHeaderArgs implements Function2 {
   public final boolean enabled;
   public final OtpSection section;
   public final Set ids;
   public final FieldIdentifier key;
   public final Modifier modifier;
   public final int mode;
   public final int flags;
   public final int changed;

	public OtpHeaderArgs(boolean enabled, OtpSection section, Set ids, FieldIdentifier key, Modifier modifier, int mode, int flags, int changed) {
		super();
		this.enabled = enabled;
		this.section = section;
		this.ids = ids;
		this.key = key;
		this.modifier = modifier;
		this.mode = mode;
		this.flags = flags;
		this.changed = changed;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ((Integer)callFlags).intValue();
      // Of the stored values, only changed is altered: its lowest bit is ORed in and the result
      // goes through updateChangedFlags. callFlags is unused, and mode and flags pass through as
      // stored.
      SectionUi.section(this.enabled, this.section, this.ids, this.key, this.modifier, this.mode, this.flags, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
