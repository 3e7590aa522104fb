/*
 * Looks up the system notification service once at construction and keeps it in a public final
 * field.
 */
package app.notification.compat;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationServiceHolder {
    public final NotificationManager manager;

    static {
        new HashSet<>();
    }

    public NotificationServiceHolder(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
