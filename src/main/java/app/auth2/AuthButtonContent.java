/*
 * Adapts an AuthButtonLabel to the three-argument content type a button row expects, forwarding
 * the row and composer to the label.
 */
package app.auth2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A TextButton's content in its lowered function type: the label's composable (AuthButtonLabel) in the button's row. */
final class AuthButtonContent implements Function3<RowScope, Composer, Integer, Unit> {
    private final AuthButtonLabel label;

    AuthButtonContent(AuthButtonLabel label) {
        this.label = label;
    }

    @Override
    public Unit invoke(RowScope row, Composer composer, Integer changed) {
        // The mask 0xe keeps only bits 1 to 3 of the changed flags, the group for the first
        // parameter, which is the row.
        label.invoke(row, composer, changed & 0xe);
        return Unit.INSTANCE;
    }
}
