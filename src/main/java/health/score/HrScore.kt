/*
 * Scores from 0 to 1 how far heart readings before a session depart from the whole set of
 * readings. It compares the mean bpm of the pre-session samples with the mean of all samples and
 * adds the share of pre-session samples well above their own mean. When both HRV lists have
 * samples, it also adds how far RMSSD drops, and the HRV lists only change the weighting. Only the
 * two heart-rate lists decide whether the result is null.
 */
package health.score

import health.metrics.HeartRateSample
import health.metrics.HrvSample

/**
 * The heart-rate score of HealthConnectManager (moved here from app/support2/SharedUtilKt.kt,
 * whose kotlin-reflect helpers do not compile).
 */
fun computeHrScore(
    allHrSamples: List<HeartRateSample>,
    preSessionHr: List<HeartRateSample>,
    allHrvSamples: List<HrvSample>,
    preSessionHrv: List<HrvSample>
): Float? {
    if (allHrSamples.isNotEmpty() && preSessionHr.isNotEmpty()) {
        val baseline = allHrSamples.map { it.bpm }.average()
        val recent = preSessionHr.map { it.bpm }.average()
        // A recent mean below the baseline gives a negative ratio, which the next step clamps to
        // 0.
        val hrChangeRatio = (recent - baseline) / baseline
        // Only rises count. For example, baseline 60 and recent 66 give a ratio of 0.1, so a score
        // of 0.333. A ratio of 0.3 or more scores 1.
        val hrChangeScore = hrChangeRatio.coerceIn(0.0, 0.3) / 0.3

        // The threshold is taken from preSessionHr's own mean, so this counts samples more than
        // 20% above the recent average.
        val hrThreshold = recent * 1.2
        val elevatedCount = preSessionHr.count { it.bpm > hrThreshold }
        // elevatedRatio lies between 0 and 1, because the count can never exceed the list size.
        val elevatedRatio = elevatedCount.toFloat() / maxOf(preSessionHr.size, 1)

        // The HRV branch is taken only when both HRV lists hold samples. If either is empty, the
        // weighting falls back to heart rate alone.
        return if (allHrvSamples.isNotEmpty() && preSessionHrv.isNotEmpty()) {
            val hrvBaseline = allHrvSamples.map { it.rmssd }.average()
            val hrvRecent = preSessionHrv.map { it.rmssd }.average()
            // A nonpositive HRV baseline gives the neutral score 0.5. For example, a drop from 50
            // to 40 gives 0.2 / 0.5 = 0.4.
            val hrvDropScore = if (hrvBaseline > 0.0) {
                (((hrvBaseline - hrvRecent) / hrvBaseline).coerceIn(0.0, 0.5) / 0.5).toFloat()
            } else {
                0.5f
            }

            // The weights sum to 1.0. For example, 0.333, 0.4 and 0.1 combine to about 0.302.
            val combined = (hrChangeScore.toFloat() * 0.35f) + (hrvDropScore * 0.40f) + (elevatedRatio * 0.25f)
            // Each part already lies in 0 to 1 and the weights sum to 1, so the clamp only holds
            // the sum in range against float rounding.
            combined.coerceIn(0.0f, 1.0f)
        } else {
            // Without HRV data, the weights become 0.6 and 0.4, which still sum to 1.0.
            val combined = (hrChangeScore.toFloat() * 0.6f) + (elevatedRatio * 0.4f)
            // For example, 0.333 and 0.1 give 0.2 plus 0.04, which is about 0.24.
            combined.coerceIn(0.0f, 1.0f)
        }
    } else {
        // Returns null when either heart-rate list is empty.
        return null
    }
}
