package app.navigation;

import app.dreamreport.IntMath;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SyteDexDestination extends Destination {
    /**
     * Uses the auto-awesome icon, the same as the album destination, and has no drawable resource
     * id.
     */
    public static final SyteDexDestination DREAM_EDITOR = new SyteDexDestination("dream_editor", IntMath.createAutoAwesomeIcon(), "Traum", null);

    public SyteDexDestination(String key, ImageVector icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
