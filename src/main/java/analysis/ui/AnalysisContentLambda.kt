/*
 * Routes each call to one analysis section function, chosen by the id fixed at construction. Every
 * branch passes the stored Analysis, the composer and the same derived flag value, so only the id
 * changes what is drawn.
 */
package analysis.ui

import a0.m_2
import com.galveren.app.core.data.model.Analysis
import app.dream.data.EmotionalEchoScreen
import sections.showAtmosphere
import sections.showCompensationNote
import sections.showCoreEmotions
import sections.showDramaticStructure
import sections.showEgoAndStructure
import sections.showEvidencedHypotheses
import sections.showHypotheses
import sections.showIntegrationQuestions
import sections.showMethodologicalConfidence
import sections.showSymbolAlternatives

class AnalysisContentLambda(
    @JvmField val analysis: Analysis,
    @JvmField val changed: Int,
    @JvmField val id: Int,
) : Function2<m_2, Int, Unit> {

    // The caller's changed flags are forwarded with the "forced" bit set; the invoke flags are ignored.
    override fun invoke(composer: m_2, changedFlags: Int) {
        // Most sections own two adjacent ids and the dramatic structure owns three. Ids 2 and 22
        // both reach showIntegrationQuestions, and 23, 24 and any other value, negative or above
        // 24, reach EmotionalEchoScreen.
        when (id) {
            // Worked value: changed = 4 becomes 4 or 1 = 5 before a0.c_2.w is applied; a value
            // with bit 0 already set, such as 7, passes through unchanged.
            0, 1 -> AnalysisContent(analysis, composer, a0.c_2.w(changed or 1))
            2 -> showIntegrationQuestions(analysis, composer, a0.c_2.w(changed or 1))
            3, 4 -> showCompensationNote(analysis, composer, a0.c_2.w(changed or 1))
            5, 6 -> showEgoAndStructure(analysis, composer, a0.c_2.w(changed or 1))
            7, 8 -> showSymbolAlternatives(analysis, composer, a0.c_2.w(changed or 1))
            9, 10 -> showEvidencedHypotheses(analysis, composer, a0.c_2.w(changed or 1))
            11, 12 -> showAtmosphere(analysis, composer, a0.c_2.w(changed or 1))
            13, 14 -> showHypotheses(analysis, composer, a0.c_2.w(changed or 1))
            15, 16 -> showCoreEmotions(analysis, composer, a0.c_2.w(changed or 1))
            17, 18 -> showMethodologicalConfidence(analysis, composer, a0.c_2.w(changed or 1))
            19, 20, 21 -> showDramaticStructure(analysis, composer, a0.c_2.w(changed or 1))
            22 -> showIntegrationQuestions(analysis, composer, a0.c_2.w(changed or 1))
            23, 24 -> EmotionalEchoScreen(analysis, composer, a0.c_2.w(changed or 1))
            else -> EmotionalEchoScreen(analysis, composer, a0.c_2.w(changed or 1))
        }
    }
}
