// Bridge: minified name of material3's DropdownMenuItem (lowered), as R8 specialised it for the default modifier, icons, enabled, colours, padding and interaction source.
package X;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class l_2 {
    private l_2() {}

    /** DropdownMenuItem(text, onClick) with the caller's $changed; $default 0x1FC (modifier .. interactionSource). */
    @SuppressWarnings("unchecked")
    public static void b(Function2<? super Composer, ? super Integer, ?> text, Function0<Unit> onClick, Modifier modifier,
            Function2<? super Composer, ? super Integer, ?> leadingIcon, Function2<? super Composer, ? super Integer, ?> trailingIcon,
            boolean enabled, MenuItemColors colors, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Composer composer, int changed) {
        // The mask is fixed at 0x1FC rather than taken from the caller. So arguments in the slots
        // it marks as defaulted are ignored, and DropdownMenuItem uses its own values there.
        AndroidMenu_androidKt.DropdownMenuItem((Function2<? super Composer, ? super Integer, Unit>) text, onClick, modifier,
                (Function2<? super Composer, ? super Integer, Unit>) leadingIcon, (Function2<? super Composer, ? super Integer, Unit>) trailingIcon, enabled, colors, contentPadding,
                interactionSource, composer, changed, 0x1FC);
    }
}
