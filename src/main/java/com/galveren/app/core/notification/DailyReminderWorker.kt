/*
 * Runs as a background coroutine job that reads the daily-reminder flag from the user preferences
 * DataStore and, when it is set, posts a notification whose tap opens MainActivity with a
 * deep-link URI. The preference read happens once per run. The job returns success whether or not
 * a notification was posted.
 */
package com.galveren.app.core.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galveren.app.MainActivity
import com.galveren.app.R
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DailyReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so Koin must be started before doWork runs.
     */
    private val repository: UserPrefsRepository by inject()

    override suspend fun doWork(): Result {
        // first() takes the current stored value and stops collecting, so each run acts on one
        // snapshot of the setting.
        val prefs = repository.getDataStore(repository.context).data.map { it.dailyReminderEnabled }.first()

        // Only post the reminder when the user has it enabled
        if (prefs) {
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("galveren://dream_editor"),
                context,
                MainActivity::class.java
            ).apply {
                // NEW_TASK is needed because the activity is started from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // FLAG_UPDATE_CURRENT with the fixed request code refreshes the existing PendingIntent
            // rather than creating another one.
            val pendingIntent = PendingIntent.getActivity(
                context,
                1001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // On Android 8 and later the notification is shown only if a channel with this id
            // exists.
            val notification = NotificationCompat.Builder(context, "dream_reminder")
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(context.getString(R.string.notif_reminder_title))
                .setContentText(context.getString(R.string.notif_reminder_text))
                .setStyle(NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.notif_reminder_text)))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id means a new reminder replaces an unread earlier one instead of
            // stacking.
            notificationManager.notify(1001, notification)
        }

        return Result.success()
    }
}
