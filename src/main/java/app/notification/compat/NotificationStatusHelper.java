/*
 * Reads the manager's current importance level and whether notifications are enabled, returning
 * each result unchanged.
 */
package app.notification.compat;

import android.app.NotificationManager;

public abstract class NotificationStatusHelper {
    public static int getImportance(NotificationManager manager) {
        return manager.getImportance();
    }

    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
