/*
 * Names the four sleep stages a night's samples are sorted into.
 */
package health.metrics

/** The sleep stages HealthConnectManager tells apart; unknown stage codes count as LIGHT. */
enum class SleepStage {
    AWAKE,
    LIGHT,
    DEEP,
    REM,
}
