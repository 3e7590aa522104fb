/*
 * Supplies composable content for several button and list slots as one three-argument function:
 * variant is fixed at construction and picks the branch in invoke, and label is the text that
 * branch shows. The first argument is read only by the default branch. The second is cast to
 * a0.m_2 or a0.q_2 and passed to each draw call. The third is read as an Int flags value by every
 * branch except variant 4. Each path returns Unit.
 */
package app.model

import R.R2_2
import R.S2_2
import R.T2_2
import androidx.compose.ui.Modifier
import ui.theme.ColorPalette
import ui.theme.NavigationTheme

/**
 * Content lambdas for text buttons, list items, an animated row and a button; [variant] selects which one runs.
 */
class ButtonContentLambda(
    @JvmField val label: String?,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Variants 0 to 4 have their own branches; any other value, negative ones included, takes the
     * else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            // Label of a TextButton, drawn in the local text style
            0 -> {
                val composer = p2 as a0.m_2
                val flags = (p3 as Number).toInt()
                // Masking with 0x11 keeps bits 0 and 4. Flags 16 gives 16, so if B() also returns
                // true, R() runs and no text is drawn; flags 17 gives 17, and the text is drawn.
                if ((flags and 0x11) == 16 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    val textStyle = ((composer as a0.q_2).k(T2_2.b) as S2_2).i
                    R2_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 0, 0, 65534)
                }
            }

            // Padded header text of a list item
            1 -> {
                val composer = p2 as a0.m_2
                val flags = (p3 as Number).toInt()
                // This is the same test with mask 0x51, which also looks at bit 6. Flags 80 masks
                // to 80, not 16, so the text is drawn.
                if ((flags and 0x51) == 16 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    // This throws NullPointerException when label is null; the other branches do
                    // not dereference label.
                    val text = label!!
                    val color = ColorPalette.mutedText
                    val fontSize = W0.O_2.g0(13)
                    val fontWeight = a1.z_2.q
                    val fontFamily = NavigationTheme.fontFamily
                    X.g2_2.b(text, androidx.compose.foundation.layout.a_2.p(m0.o_2.a, 16f, 12f, 0.0f, 4f, 4), color,
                        fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199728, 0, 130960)
                }
            }

            // Label of a TextButton prefixed with a cross mark
            2 -> {
                val composer = p2 as a0.m_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    // By Kotlin string concatenation, a null label shows as the text "null" after
                    // the prefix.
                    X.g2_2.b("\u2715 " + label, null, ColorPalette.mutedText, W0.O_2.g0(13), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                }
            }

            // Text of a lazy list item
            3 -> {
                val composer = p2 as a0.m_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    val color = ColorPalette.mutedText
                    val fontSize = W0.O_2.g0(13)
                    val lineHeight = W0.O_2.g0(20)
                    X.g2_2.b(label, null, color, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0,
                        0, null, null, composer, 3072, 6, 130034)
                }
            }

            // Full-width row with a single line of text, shown inside AnimatedVisibility
            4 -> {
                // The modifier is built inside out: c_2.e with 1.0f on the base modifier, then
                // a_2.p with 8f as its second value, then c_2.f with 24f.
                val modifier: Modifier = androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                    ), 24f
                )
                val arrangement = D.k.e
                // This cast goes straight to a0.q_2 because this branch reads its fields P and O
                // directly. It never tests flags or B(), so it draws on every call.
                val composer = p2 as a0.q_2
                composer.Z(693286680)
                val measurePolicy = D.y0_2.a(arrangement, m0.c_2.s, composer, 6)
                composer.Z(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = L0.j.b
                val materialized = J0.d0_2.i(modifier)
                composer.c0()
                // When O is true, a node is created from nodeFactory; otherwise m0() is called.
                // The two b1_2.a calls that follow run in both cases.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                a0.b1_2.a(L0.j.f, composer, measurePolicy)
                a0.b1_2.a(L0.j.e, composer, localMap)
                val setCompositeKeyHash = L0.j.g
                // The hash read from P at the start is passed on when O is true or when L() no
                // longer matches it.
                if (composer.O || composer.L() != compositeKeyHash) {
                    td.n_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                D0.a_2.t(0, materialized, a0.E0_2(composer), composer, 2058660585)
                val text = label
                // A null label is drawn as an empty string.
                R2_2.b(text ?: "", null, n7.f_2.b(composer).h, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, null, composer, 0, 3120, 120826)
                Z3.d_2.q(composer, false, true, false, false)
            }

            // Content of a Button: the default content without a label, else the label
            else -> {
                val scope = p1 as D.B0_2
                val composer = p2 as a0.m_2
                var flags = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, one of them is set from g(scope): 4 if it
                // returns true, 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as a0.q_2).g(scope)) 4 else 2)
                }
                // For example, flags 16 with g(scope) false becomes 18, and 18 and 0x13 is 18, so
                // B() decides whether R() runs. With g(scope) true, the flags become 20, mask to
                // 16, and the content is drawn.
                if ((flags and 0x13) == 18 && (composer as a0.q_2).B()) {
                    (composer as a0.q_2).R()
                } else {
                    val text = label
                    // With a null label, o7.t_2.f gets the scope and only bits 1 to 3 of flags
                    // (mask 0xe). Otherwise, o7.t_2.e gets the text with 0. Each path sits between
                    // Y with its own constant and p(false).
                    if (text == null) {
                        val composerImpl = composer as a0.q_2
                        composerImpl.Y(2065963936)
                        o7.t_2.f(scope, composerImpl, flags and 0xe)
                        composerImpl.p(false)
                    } else {
                        val composerImpl = composer as a0.q_2
                        composerImpl.Y(2066033748)
                        o7.t_2.e(text, composerImpl, 0)
                        composerImpl.p(false)
                    }
                }
            }
        }
        return Unit
    }
}
