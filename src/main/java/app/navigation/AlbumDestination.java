package app.navigation;

import app.dreamreport.IntMath;
import graphics.path.VectorIcon;

public final class AlbumDestination extends Destination {
    /**
     * Shares its icon with the dream editor, so the two differ only by key and label.
     */
    public static final AlbumDestination VISION_ALBUM = new AlbumDestination("vision_album", IntMath.createAutoAwesomeIcon(), "Album", null);

    public AlbumDestination(String key, VectorIcon icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
