package health.metrics

/**
 * One night as HealthConnectManager.loadSleepSummary reads it: the stages, the heart-rate and HRV
 * samples, the last REM stage with its averages, and the heart-rate score.
 */
data class SleepSummary(
    val stages: List<SleepStageSample>,
    val heartRates: List<HeartRateSample>,
    val hrv: List<HrvSample>,
    val remSession: SleepStageSample?,
    val remAverageBpm: Float?,
    val remAverageHrv: Float?,
    val heartRateScore: Float?,
    val hasRawHeartRates: Boolean,
    val hasRemHrv: Boolean,
)
