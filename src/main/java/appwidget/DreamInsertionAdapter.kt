/*
 * Renders a Glance widget from DreamRepository counts fetched once per provideGlance call, with a
 * tap anywhere opening the editor link. The repository comes from Koin, and the lines are built
 * before provideContent, so the widget shows the counts as they stood at that call.
 */
package appwidget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.graphics.Color
import com.galveren.app.R
import com.galveren.app.core.repository.DreamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The home-screen widget that GalverenWidgetReceiver names: today's dreams and the current streak
 * from DreamRepository, and a tap that opens the dream editor through the app's
 * galveren://dream_editor link.
 */
class DreamInsertionAdapter : GlanceAppWidget(), KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so Koin must be started before the widget first
     * reads it.
     */
    private val dreams: DreamRepository by inject()

    /** The widget's lines: the app's name, today's dream count and the streak in days. */
    suspend fun lines(context: Context): List<String> = listOf(
        context.getString(R.string.app_name),
        context.getString(R.string.widget_dreams_today, dreams.getTodaysDreamCount()),
        context.getString(R.string.widget_streak_days, dreams.getCurrentStreak()),
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The suspending repository reads run here, outside provideContent, whose composable
        // content cannot suspend.
        val lines = lines(context)
        // ACTION_VIEW with the app's own scheme lets the system route the tap to the activity that
        // handles that link.
        val openEditor = Intent(Intent.ACTION_VIEW, Uri.parse("galveren://dream_editor"))
        provideContent {
            Column(
                modifier = GlanceModifier.fillMaxSize().background(Color(0xFF1B1530)).padding(12.dp)
                    .clickable(actionStartActivity(openEditor)),
            ) {
                lines.forEach { Text(it, style = TextStyle(color = ColorProvider(Color.White))) }
            }
        }
    }
}
