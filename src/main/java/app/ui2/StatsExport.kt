/*
 * Renders StatsUiState as plain text from localized strings and today's date, then either writes
 * it to a dated file or hands it to the share sheet; both paths go through statsText, so a change
 * there shows up in the file and the shared text alike.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import app.soldanex.StatsUiState
import com.galveren.app.R
import java.io.File
import java.time.LocalDate

/** The stats as plain text: totals, streaks, lucid share, most active day, moods and top tags. */
internal fun statsText(context: Context, state: StatsUiState): String = buildString {
    appendLine(context.getString(R.string.stats_title) + " · " + LocalDate.now())
    appendLine(context.getString(R.string.stats_total_dreams) + ": " + state.totalDreams)
    appendLine(context.getString(R.string.stats_current_streak) + ": " + context.getString(R.string.stats_days, state.currentStreak))
    appendLine(context.getString(R.string.stats_longest_streak) + ": " + context.getString(R.string.stats_days, state.longestStreak))
    // The share is a fraction held in the state, scaled and truncated: 0.256 becomes 25, not 26.
    appendLine(context.getString(R.string.stats_lucid_share) + ": " + state.lucidDreamCount + " · " + (state.lucidDreamPercentage * 100).toInt() + " %")
    // An empty day name drops the line instead of printing a bare label.
    if (state.mostActiveDayOfWeek.isNotEmpty()) {
        appendLine(context.getString(R.string.stats_most_active_day) + ": " + state.mostActiveDayOfWeek)
    }
    if (state.moodDistribution.isNotEmpty()) {
        appendLine(context.getString(R.string.stats_moods) + ": " +
            state.moodDistribution.joinToString(", ") { it.mood.emoji + " " + context.getString(it.mood.labelRes) + " " + it.count })
    }
    if (state.tagDistribution.isNotEmpty()) {
        // Only the first ten tags are listed, in the order the state holds them.
        appendLine(context.getString(R.string.stats_top_tags) + ": " + state.tagDistribution.take(10).joinToString(", ") { "#" + it.tag + " " + it.count })
    }
}

/** Writes the stats as a text file beside the dream exports (LaunchAction kind 0); the file written. */
internal fun exportStats(context: Context, state: StatsUiState): File {
    // getExternalFilesDir returns null when shared storage is unavailable, and the export then
    // goes to internal files.
    val dir = context.getExternalFilesDir(null) ?: context.filesDir
    // The name carries only the date, so a second export on the same day overwrites the first.
    return File(dir, "galveren_stats_${LocalDate.now()}.txt").apply { writeText(statsText(context, state)) }
}

/** Hands the stats text to the system's share sheet (LaunchAction's other kind). */
internal fun shareStats(context: Context, state: StatsUiState) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, statsText(context, state))
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity, such
    // as the application context.
    context.startActivity(Intent.createChooser(send, context.getString(R.string.stats_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
