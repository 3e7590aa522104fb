// Bridge: minified name of Compose animation's AnimatedVisibilityKt (AnimatedVisibility in a ColumnScope, lowered).
package androidx.compose.animation;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class b_2 {
    private b_2() {}

    /** ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content) with $changed and $default. */
    public static void b(ColumnScope scope, boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit,
            String label, @SuppressWarnings("rawtypes") Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(scope, visible, modifier, enter, exit, label, content, composer, changed, defaults);
    }
}
