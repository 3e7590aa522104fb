// Bridge: made-up name (for Java callers) of the app's ColorAlpha.withAlpha (app.ui.support), as the report drawers call it.
package color;

import app.ui.support.ColorAlpha;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with the given alpha (0-255) in its top byte. */
    public static int withAlpha(int color, int alpha) {
        return ColorAlpha.withAlpha(color, alpha);
    }
}
