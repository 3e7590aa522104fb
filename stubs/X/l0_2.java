// Bridge: minified name of material3's IconKt (Icon(ImageVector, ...), lowered).
package X;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import bridges.Lowered;
import java.lang.reflect.Method;

public final class l0_2 {
    private static final Method ICON = Lowered.method(IconKt.class, "Icon-ww6aTOc", ImageVector.class, String.class,
            Modifier.class, long.class, Composer.class, int.class, int.class);

    private l0_2() {}

    /** Icon(imageVector, contentDescription, modifier, tint). */
    public static void b(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        Lowered.call(ICON, icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
