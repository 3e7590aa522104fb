/*
 * Calls computeHrScore with baseline and recent heart-rate lists and baseline and recent HRV
 * lists, then compares the result within 0.001. The helpers turn plain numbers into sample lists,
 * so each case reads as its inputs.
 */
package com.galveren.app.health

import health.metrics.HeartRateSample
import health.metrics.HrvSample
import health.score.computeHrScore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Instant

/** The arousal score of the BMA analysis (health.score.computeHrScore) on given samples. */
class HrScoreTest {
    /**
     * Every sample shares this instant, so each score depends only on the values.
     */
    private val t = Instant.parse("2026-03-08T05:00:00Z")
    private fun hr(vararg bpm: Int) = bpm.map { HeartRateSample(it, t) }
    private fun hrv(vararg rmssd: Float) = rmssd.map { HrvSample(it, t) }

    @Test
    fun aRiseOverTheBaselineScoresWithTheHeartRateWeightsAlone() {
        // 60 -> 66 is a 10% rise, a third of the 30% that scores 1; weight 0.6 without HRV.
        assertEquals(0.2f, computeHrScore(hr(60, 60), hr(66, 66), emptyList(), emptyList())!!, 0.001f)
    }

    @Test
    fun anHrvDropAddsItsWeight() {
        // HRV 50 -> 40 drops 20% of the 50% that scores 1: 0.333 * 0.35 + 0.4 * 0.40.
        assertEquals(0.2767f, computeHrScore(hr(60), hr(66), hrv(50f), hrv(40f))!!, 0.001f)
    }

    @Test
    fun theShareOfElevatedSamplesCountsAboveTwentyPercentOverTheRecentMean() {
        // Recent mean 70, threshold 84: one sample of four is elevated; no rise over the baseline 70.
        assertEquals(0.1f, computeHrScore(hr(70), hr(60, 60, 60, 100), emptyList(), emptyList())!!, 0.001f)
    }

    @Test
    fun noScoreWithoutHeartRateData() {
        // An empty first list gives null even though recent heart rate and both HRV lists are
        // present.
        assertNull(computeHrScore(emptyList(), hr(66), hrv(50f), hrv(40f)))
    }
}
