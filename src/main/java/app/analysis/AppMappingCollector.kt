/*
 * Maps each Preferences snapshot from upstream to a single notification setting and forwards only
 * that value downstream, one emission per snapshot. The caseIndex given at construction fixes
 * which key is read on every call, and a key that was never written yields the branch's default
 * instead.
 */
package app.analysis

import androidx.datastore.preferences.core.Preferences
import com.galveren.app.core.util.NotificationPrefs
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalTime

/**
 * The app's cases 5-8 of the R8-merged MappingCollector (app/analysis/MappingCollector.kt, left
 * out for its DataStore, Stripe and payment cases): each maps a snapshot of the notification
 * preferences to one setting, with its default, and emits it downstream (companion voice, intensity,
 * wake time, confidence scores shown). Cases 0 and 2 are UiStateMappingCollector.
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            5 -> {
                // A value that is not a Preferences instance fails this cast with
                // ClassCastException, which propagates out of emit.
                val prefsSnapshot = value as Preferences
                val it: Any = (prefsSnapshot[NotificationPrefs.companionVoiceKey] ?: "WARM")
                downstream.emit(it)
            }
            6 -> {
                val prefsSnapshot = value as Preferences
                val it: Any = (prefsSnapshot[NotificationPrefs.intensityKey] ?: 2)
                downstream.emit(it)
            }
            7 -> {
                val prefsSnapshot = value as Preferences
                // lateinit is safe here because both the try and the catch paths assign parsed
                // before it is read.
                lateinit var parsed: LocalTime
                val timeStr = prefsSnapshot[NotificationPrefs.wakeTimeKey]
                    ?: "07:00"
                // A malformed stored value such as "7" or "aa:bb" throws on split indexing, toInt
                // or LocalTime.of and falls back to 07:00; "7:30" parses as 07:30.
                try {
                    // Only the first two parts are read, so "07:30:15" becomes 07:30, while
                    // "25:00" makes LocalTime.of throw and also ends up as 07:00.
                    val parts = timeStr.split(":")
                    parsed = LocalTime.of(parts[0].toInt(), parts[1].toInt())
                } catch (e: Exception) {
                    parsed = LocalTime.of(7, 0)
                }
                val it: Any = parsed
                downstream.emit(it)
            }
            else -> {
                // Every caseIndex other than 5, 6 and 7 takes this branch, not only 8.
                val obj = value as Preferences
                val it: Any = (obj[NotificationPrefs.showConfidenceScoresKey] ?: true)
                downstream.emit(it)
            }
        }
    }
}
