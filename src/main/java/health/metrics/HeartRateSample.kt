package health.metrics

import java.time.Instant

/**
 * One heart-rate reading: whole beats per minute and the instant it was taken.
 */
data class HeartRateSample(
    val bpm: Int,
    val time: Instant,
)
