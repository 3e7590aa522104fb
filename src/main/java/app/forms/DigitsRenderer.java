/*
 * One-method contract for drawing an OtpElementState with a modifier, an id set, a key, and mode
 * and flag ints inside a composer.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Set;

public interface DigitsRenderer {
   void render(boolean enabled, OtpElementState element, Modifier modifier, Set ids, FieldIdentifier key, int mode, int flags, Composer composer, int changed);
}
