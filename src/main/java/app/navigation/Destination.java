/*
 * Base for navigation destinations. It holds an immutable route key, vector icon, display label
 * and optional icon resource id, each set once through the constructor.
 */
package app.navigation;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class Destination {
    public final ImageVector icon;
    public final String key;
    public final String label;
    public final Integer iconResId;

    public Destination(String key, ImageVector icon, String label, Integer iconResId) {
        this.key = key;
        this.icon = icon;
        this.label = label;
        this.iconResId = iconResId;
    }
}
