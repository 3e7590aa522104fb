package app.navigation;

import app.support.ComposeComponents;
import graphics.path.VectorIcon;

public final class AetherDestination extends Destination {
    /**
     * Uses only the cloud vector icon; the null resource id means no drawable.
     */
    public static final AetherDestination AETHER = new AetherDestination("aether", ComposeComponents.getCloudIcon(), "Äther", null);

    public AetherDestination(String key, VectorIcon icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
