package ui.theme;

import app.compose.graphics.ColorFactory;

public abstract class BrandColors {
    /**
     * Packed colour built from an ARGB value.
     */
    public static final long primary = ColorFactory.fromLong(4293544817L);
}
