// Bridge: minified name of material3's ButtonDefaults (the instance, buttonColors).
package X;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;
import bridges.Lowered;
import java.lang.reflect.Method;

public final class y_2 {
    public static final ButtonDefaults a = ButtonDefaults.INSTANCE;

    private static final Method BUTTON_COLORS = Lowered.method(ButtonDefaults.class, "buttonColors-ro_MJ88", long.class, long.class,
            long.class, long.class, Composer.class, int.class, int.class);

    private y_2() {}

    /** ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor); the int is $default. */
    public static ButtonColors a(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor,
            Composer composer, int defaults) {
        // The library's buttonColors receives the caller's changed flags, but this call always
        // passes 0 for them. Only the defaults mask comes from the caller.
        return (ButtonColors) Lowered.call(BUTTON_COLORS, ButtonDefaults.INSTANCE, containerColor, contentColor,
                disabledContainerColor, disabledContentColor, composer, 0, defaults);
    }
}
