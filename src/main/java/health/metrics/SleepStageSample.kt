package health.metrics

import java.time.Instant

/** One stage of a sleep session, from start to end. */
data class SleepStageSample(
    val stage: SleepStage,
    val start: Instant,
    val end: Instant,
)
