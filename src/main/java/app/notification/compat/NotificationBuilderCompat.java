/*
 * Static helpers that forward to Android notification builder setters and return whatever builder
 * each setter returns, so calls can still be chained.
 */
package app.notification.compat;

import android.app.Notification;
import android.widget.RemoteViews;

public abstract class NotificationBuilderCompat {
    public static Notification.Action.Builder withAllowGeneratedReplies(
            Notification.Action.Builder builder,
            boolean value
    ) {
        return builder.setAllowGeneratedReplies(value);
    }

    public static Notification.Builder withCustomBigContentView(
            Notification.Builder builder,
            RemoteViews contentView
    ) {
        // Sets the layout for the expanded form of the notification, separate from the collapsed
        // layout that withCustomContentView sets.
        return builder.setCustomBigContentView(contentView);
    }

    public static Notification.Builder withCustomContentView(
            Notification.Builder builder,
            RemoteViews contentView
    ) {
        return builder.setCustomContentView(contentView);
    }

    /**
     * This layout is used when the notification is shown as a heads-up popup.
     */
    public static Notification.Builder withCustomHeadsUpContentView(
            Notification.Builder builder,
            RemoteViews headsUpContentView
    ) {
        return builder.setCustomHeadsUpContentView(headsUpContentView);
    }

    public static Notification.Builder withRemoteInputHistory(
            Notification.Builder builder,
            CharSequence[] remoteInputHistory
    ) {
        return builder.setRemoteInputHistory(remoteInputHistory);
    }
}
