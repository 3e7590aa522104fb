/*
 * Reads a night's sleep stages, heart-rate samples and HRV values from Health Connect and
 * condenses them into a SleepSummary, and also checks permissions and whether any recent sleep
 * session exists. Each public method goes through the lazily resolved client and returns null or
 * false when it is absent. loadSleepSummary builds one time window, runs three local readers
 * against it, then picks the latest-ending REM stage and averages heart rate and HRV inside that
 * stage.
 */
package health.metrics

import android.content.Context
import java.time.Duration
import java.time.Instant
import androidx.health.connect.client.HealthConnectClient as LazyProvider
import androidx.health.connect.client.permission.HealthPermission as HealthPermissions
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter as TimeRange
import androidx.health.connect.client.records.SleepSessionRecord as ResetAction
import androidx.health.connect.client.records.HeartRateRecord as RefreshSubscriptionAction
import androidx.health.connect.client.records.HeartRateVariabilityRmssdRecord as CreateDeviceIdAction
import health.score.computeHrScore

class HealthConnectManager(
    val context: Context,
) {

    /**
     * Resolved once on first use: when the SDK status is not SDK_AVAILABLE, the cached value stays
     * null for the manager's lifetime.
     */
    val client = lazy { if (LazyProvider.getSdkStatus(context) == LazyProvider.SDK_AVAILABLE) LazyProvider.getOrCreate(context) else null }

    /** Read sleep session, heart-rate samples and HRV from health-connect. */
    suspend fun loadSleepSummary(startTime: Instant = Instant.now(), durationHours: Long = 9): SleepSummary? {
        val provider = client.value ?: return null

        // The range ends at startTime and reaches durationHours back.
        fun record(): TimeRange {
            val end = startTime
            val start = end.minus(Duration.ofHours(durationHours))
            // Throws when durationHours is zero or negative; record() is called outside the try
            // below, so this exception reaches the caller of loadSleepSummary instead of yielding
            // null.
            require(start.isBefore(end)) { "end time needs be after start time" }
            return TimeRange(start, end)
        }

        /** Load all stage events in the time range. */
        suspend fun stages(record: TimeRange): List<SleepStageSample>? {
            return try {
                provider.readRecords(
                    ReadRecordsRequest(
                        recordType = ResetAction::class,
                        timeRangeFilter = record,
                    ),
                ).records.flatMap { record ->
                    record.stages.map { stage ->
                        SleepStageSample(
                            stage = when (stage.stage) {
                                // Codes 1, 4, 5 and 6 map to AWAKE, LIGHT, DEEP and REM; any other
                                // code is counted as LIGHT.
                                1 -> SleepStage.AWAKE
                                4 -> SleepStage.LIGHT
                                5 -> SleepStage.DEEP
                                6 -> SleepStage.REM
                                else -> SleepStage.LIGHT
                            },
                            start = stage.startTime,
                            end = stage.endTime,
                        )
                    }
                }
            } catch (e: Exception) {
                // A failed stage read returns null, which makes loadSleepSummary return null,
                // unlike the heart-rate and HRV readers that fall back to empty lists.
                null
            }
        }

        /** Load every heart-rate sample in the time range. */
        suspend fun heartRates(record: TimeRange): List<HeartRateSample> {
            return try {
                provider.readRecords(
                    ReadRecordsRequest(
                        recordType = RefreshSubscriptionAction::class,
                        timeRangeFilter = record,
                    ),
                ).records.flatMap { record ->
                    record.samples.map { HeartRateSample(it.beatsPerMinute.toInt(), it.time) }
                }.sortedBy { it.time }
            } catch (e: Exception) {
                emptyList()
            }
        }

        suspend fun hrv(record: TimeRange): List<HrvSample> {
            return try {
                provider.readRecords(
                    ReadRecordsRequest(
                        recordType = CreateDeviceIdAction::class,
                        timeRangeFilter = record,
                    ),
                ).records.map {
                    // Each record holds a single RMSSD value, so records map one-to-one, whereas
                    // heart-rate records are flattened into their samples.
                    HrvSample(it.heartRateVariabilityMillis.toFloat(), it.time)
                }.sortedBy { it.time }
            } catch (e: Exception) {
                emptyList()
            }
        }

        val record = record()
        return try {
            val stages = stages(record) ?: return null
            val heartRates = heartRates(record)
            val hrv = hrv(record)
            // HRV alone is not enough: with no stages and no heart rates there is nothing to
            // summarize.
            if (stages.isEmpty() && heartRates.isEmpty())
                return null

            // With REM stages from 01:00 to 01:20 and from 04:00 to 04:30 the latter is chosen; on
            // equal end times the first in list order wins.
            val mainRemSession = stages
                .filter { it.stage == SleepStage.REM }
                .maxByOrNull { it.end }
            val remHeartRates = if (mainRemSession != null) {
                // Both window bounds are inclusive, so a sample exactly at the REM start or end is
                // counted.
                heartRates.filter { it.time >= mainRemSession.start && it.time <= mainRemSession.end }
            } else {
                emptyList()
            }
            val remHrv = if (mainRemSession != null) {
                hrv.filter { it.time >= mainRemSession.start && it.time <= mainRemSession.end }
            } else {
                emptyList()
            }
            // Averaging an empty list gives NaN, which becomes null rather than a number.
            val remAverageBpm = remHeartRates.map { it.bpm }.average().takeUnless { it.isNaN() }?.toFloat()
            val remAverageHrv = remHrv.map { it.rmssd }.average().takeUnless { it.isNaN() }?.toFloat()
            // The score receives both the whole-night lists and the REM-window subsets.
            val heartRateScore = computeHrScore(heartRates, remHeartRates, hrv, remHrv)

            SleepSummary(
                stages = stages,
                heartRates = heartRates,
                hrv = hrv,
                remSession = mainRemSession,
                remAverageBpm = remAverageBpm,
                remAverageHrv = remAverageHrv,
                heartRateScore = heartRateScore,
                hasRawHeartRates = heartRates.isNotEmpty(),
                hasRemHrv = remHrv.isNotEmpty()
            )
        } catch (e: Exception) {
            null
        }
    }

    /** Checks whether all required permissions have been granted. */
    suspend fun hasPermissions(): Boolean {
        val provider = client.value ?: return false
        return try {
            val granted = provider.permissionController.getGrantedPermissions()
            // True only when all three read permissions, for sleep sessions, heart rate and HRV,
            // are among the granted ones.
            REQUIRED_PERMISSIONS.all { it in granted }
        } catch (e: Exception) {
            false
        }
    }

    /** Checks whether any sleep session was recorded in the last [durationHours] hours. */
    suspend fun hasRecentSleep(durationHours: Long): Boolean {
        val provider = client.value ?: return false
        return try {
            val end = Instant.now()
            val start = end.minus(Duration.ofHours(durationHours))
            // Here the range check sits inside the try, so a non-positive durationHours yields
            // false instead of throwing.
            require(start.isBefore(end)) { "end time needs be after start time" }
            val response = provider.readRecords(
                ReadRecordsRequest(
                    recordType = ResetAction::class,
                    timeRangeFilter = TimeRange(start, end),
                ),
            )
            response.records.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        val REQUIRED_PERMISSIONS = setOf(
            HealthPermissions.getReadPermission(ResetAction::class),
            HealthPermissions.getReadPermission(RefreshSubscriptionAction::class),
            HealthPermissions.getReadPermission(CreateDeviceIdAction::class),
        )
    }
}
