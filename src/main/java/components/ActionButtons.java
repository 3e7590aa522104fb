package components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/** The action button as lowered callers call it; hands on to {@link AuthComponentsKt#ActionButton}. */
public final class ActionButtons {
    private ActionButtons() {}

    @SuppressWarnings("rawtypes")
    public static void actionButton(String label, Function0 onClick, Modifier modifier, boolean enabled, boolean isLoading,
            Object icon, Composer composer, int changed, int defaults) {
        AuthComponentsKt.ActionButton(label, onClick, modifier, enabled, isLoading, composer, 0);
    }
}
