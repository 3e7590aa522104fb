// Bridge: ob.g_2 is an R8-merged statics class; o0 is foundation's verticalScroll(state), g0 rememberScrollState().
package ob;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class g_2 {
    private g_2() {}

    public static Modifier o0(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    public static ScrollState g0(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
