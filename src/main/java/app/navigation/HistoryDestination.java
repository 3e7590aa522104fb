/*
 * Defines the HISTORY destination with route key "history", the history vector icon and label
 * "Tagebuch", plus a numeric icon resource id alongside the vector icon.
 */
package app.navigation;

import icons.DestinationScreenKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class HistoryDestination extends Destination {
    public static final HistoryDestination HISTORY = new HistoryDestination("history", DestinationScreenKt.historyIcon(), "Tagebuch", 2131165385);

    public HistoryDestination(String key, ImageVector icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
