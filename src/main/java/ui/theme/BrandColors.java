/*
 * Holds the single brand primary colour, created once from a packed numeric value.
 */
package ui.theme;

import androidx.compose.ui.graphics.Color;
import app.compose.graphics.ColorFactory;

public abstract class BrandColors {
    public static final Color primary = ColorFactory.fromLong(4293544817L);
}
