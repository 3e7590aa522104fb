/*
 * Defines the AETHER navigation destination: route key "aether", the cloud icon from
 * AppComposeComponents, label "Äther" and a null icon resource id.
 */
package app.navigation;

import app.support.AppComposeComponents;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AetherDestination extends Destination {
    public static final AetherDestination AETHER = new AetherDestination("aether", AppComposeComponents.getCloudIcon(), "Äther", null);

    public AetherDestination(String key, ImageVector icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
