// Bridge: made-up name of Compose's Color (value class) members for Java callers holding boxed Colors.
package app.compose.graphics;

import androidx.compose.ui.graphics.Color;

public final class ColorHelper {
    /** Color.Transparent (Color(0x00000000)). */
    public static final Color DEFAULT = ColorFactory.fromInt(0);

    /** The int R8 reads and drops in the theme's hashCode. */
    public static final int MARKER = 0;

    private ColorHelper() {
    }

    /** color.copy(alpha = alpha). */
    public static Color withAlpha(float alpha, Color color) {
        return ColorCopy.withAlpha(color, alpha);
    }

    /** Color equality (equals-impl0 on the boxed values). */
    public static boolean isSame(Color first, Color second) {
        return first.equals(second);
    }

    /** Color.toString (toString-impl). */
    public static String asString(Color color) {
        return color.toString();
    }
}
