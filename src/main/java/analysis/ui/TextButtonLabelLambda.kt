/*
 * Draws one text label chosen by id. Id 0, which AnalysisFormLambda uses for its dismiss button,
 * draws a label in colors.containerDeep with a set size and z_2.q weight. Id 1 draws another label
 * in colors.textSecondary with NavigationTheme.fontFamily, and any other id draws that same second
 * label in colors.containerDeep with no font given.
 */
package analysis.ui

import D.B0_2
import W0.O_2
import X.g2_2
import a0.m_2
import a0.q_2
import a1.z_2
import ui.theme.AppColors
import ui.theme.NavigationTheme
import a0.*

class TextButtonLabelLambda(
    @JvmField val colors: AppColors,
    @JvmField val id: Int,
) : Function3<B0_2, m_2, Int, Unit> {

    override fun invoke(scope: B0_2, composer: m_2, changed: Int) {
        when (id) {
            0 -> {
                // Each branch repeats this check, mask 0x51 against 16; when it matches and B()
                // returns true, R() is called and no text is drawn.
                if ((changed and 0x51) == 16 && (composer as q_2).B()) {
                    (composer as q_2).R()
                } else {
                    g2_2.b(D0.d_2.b0(composer, 2131887009), null, colors.containerDeep, O_2.g0(15), null, z_2.q, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && (composer as q_2).B()) {
                    (composer as q_2).R()
                } else {
                    g2_2.b(D0.d_2.b0(composer, 2131886238), null, colors.textSecondary, 0L, null, null,
                            NavigationTheme.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131002)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && (composer as q_2).B()) {
                    (composer as q_2).R()
                } else {
                    g2_2.b(D0.d_2.b0(composer, 2131886238), null, colors.containerDeep, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
            }
        }
    }
}
