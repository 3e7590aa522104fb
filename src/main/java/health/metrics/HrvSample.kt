package health.metrics

import java.time.Instant

/**
 * One HRV reading: the RMSSD value in milliseconds and its measurement instant.
 */
data class HrvSample(
    val rmssd: Float,
    val time: Instant,
)
