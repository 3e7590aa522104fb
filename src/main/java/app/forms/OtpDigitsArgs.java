/*
 * Composable body that draws every element of the section's element list through
 * TextDefaults.element, using the stored enabled flag, id set, key, mode and flags. A themed
 * divider goes between neighbouring elements, and an empty list draws nothing.
 */
package app.forms;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import app.text.TextDefaults;
import app.theme.Themes;
import app.widgets.Dividers;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class OtpDigitsArgs implements Function2 {
   public final OtpSection section;
   public final boolean enabled;
   public final Set ids;
   public final FieldIdentifier key;
   public final int mode;
   public final int flags;

	public OtpDigitsArgs(OtpSection section, boolean enabled, Set ids, FieldIdentifier key, int mode, int flags) {
		super();
		this.section = section;
		this.enabled = enabled;
		this.ids = ids;
		this.key = key;
		this.mode = mode;
		this.flags = flags;
	}

	public final Object invoke(Object composer, Object callFlags) {
      ComposerImpl current;
      // When the low two bits of callFlags equal 2 and the composer is skipping, the previous
      // output is kept by jumping to the group end.
      if((((Number)callFlags).intValue() & 3) == 2) {
         current = (ComposerImpl)composer;
         if(current.getSkipping()) {
            current.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      current = (ComposerImpl)composer;
      Iterator iterator = this.section.elements.iterator();

      for(int index = 0; iterator.hasNext(); ++index) {
         Object item = iterator.next();
         if(index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         boolean enabled = this.enabled;
         OtpElementState element = (OtpElementState)item;
         Set ids = this.ids;
         // Each element is drawn with a null modifier, changed 0 and defaults 4 rather than any
         // caller-supplied values.
         TextDefaults.element(enabled, element, (Modifier)null, ids, this.key, this.mode, this.flags, current, 0, 4);
         // This replace group opens on every iteration. The end call below closes it whether or
         // not a divider is drawn, so the groups stay balanced.
         current.startReplaceGroup(1380665936);
         // A divider goes between elements, not after the last one.
         if(index != CollectionsKt.getLastIndex(this.section.elements)) {
            // With three elements lastIndex is 2, so dividers follow indexes 0 and 1 only. Colour
            // and thickness come from the current theme.
            long dividerColor = Themes.colors(current).dividerColor;
            float strokeWidth = Themes.shapes(current).strokeWidth;
            Dividers.divider(PaddingKt.padding(Modifier.Companion, Themes.shapes(current).strokeWidth, 0.0F, 2), dividerColor, strokeWidth, 0.0F, current, 0, 8);
         }

         current.end(false);
      }

      return Unit.INSTANCE;
   }
}
