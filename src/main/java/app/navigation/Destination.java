package app.navigation;

import graphics.path.VectorIcon;

/**
 * Navigation target; iconResId is null when a destination has no drawable resource.
 */
public abstract class Destination {
    public final VectorIcon icon;
    public final String key;
    public final String label;
    public final Integer iconResId;

    public Destination(String key, VectorIcon icon, String label, Integer iconResId) {
        this.key = key;
        this.icon = icon;
        this.label = label;
        this.iconResId = iconResId;
    }
}
