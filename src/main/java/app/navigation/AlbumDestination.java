/*
 * Defines the VISION_ALBUM navigation destination with route key "vision_album", the auto-awesome
 * icon from IntMath, label "Album" and a null resource id.
 */
package app.navigation;

import app.dreamreport.IntMath;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AlbumDestination extends Destination {
    public static final AlbumDestination VISION_ALBUM = new AlbumDestination("vision_album", IntMath.createAutoAwesomeIcon(), "Album", null);

    public AlbumDestination(String key, ImageVector icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
