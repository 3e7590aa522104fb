/*
 * Checks DreamLucidityScorer.scoreLucidity: plain text scores 0, one phrase gives 0.35, decision
 * and control phrases in German or English reach at least 0.7, and many phrases sum to a score
 * capped at exactly 1.
 */
package com.galveren.app.data

import com.galveren.app.core.util.DreamLucidityScorer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LucidityScorerTest {
    @Test
    fun lucidPhrasesInGermanAndEnglishScoreAndTheSumIsCapped() {
        assertEquals(0f, DreamLucidityScorer.scoreLucidity("Ich ging durch einen Wald."), 0f)
        assertEquals(0.35f, DreamLucidityScorer.scoreLucidity("Alles war glasklar."), 0.001f)
        assertTrue(DreamLucidityScorer.scoreLucidity("Ich entschloss zu fliegen.") >= 0.7f)
        assertTrue(DreamLucidityScorer.scoreLucidity("I took control of the dream, everything crystal clear") > 0.7f)
        assertEquals(1f, DreamLucidityScorer.scoreLucidity("Ich entschloss zu fliegen, gestochen scharf, glasklar, took control"), 0f)
    }
}
