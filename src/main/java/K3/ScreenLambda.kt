/*
 * Renders one of eleven composable bodies, picked by id, from the two captured values first and
 * second. Each branch casts them to the types it expects, so a mismatched pairing fails with
 * ClassCastException. Each layout branch follows one sequence: build a policy and modifier, read
 * the composer's P key and m() locals, open a node with c0(), let the O flag choose l(nodeFactory)
 * or m0(), apply policy, locals, hash and modifier through b1_2.a and n_2.q, emit children, then
 * end with p. Ids 0, 1, 2, 5, 6 and 8 test the changed bits for an early skip, the others always
 * run in full, and every branch returns unit.
 */
package K3

import D.y0_2
import D.z_2
import Da.p_2
import R.R2_2
import R.d0_2
import W0.N_2
import W0.O_2
import X.g2_2
import X.l0_2
import X.t1_2
import X.y_2
import a0.b0_2
import a0.b1_2
import a0.m_2
import a0.q_2
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.dream.data.r_2
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.SymbolAnalysis
import e8.l1_2
import inputaddress.U
import m0.o_2
import na.B_2
import app.compose.graphics.G_2
import td.n_2
import w8.Q_2
import x.E0_2
import x8.a0_2

/**
 * Composable content bodies of several screens; [id] selects the body that [invoke] runs,
 * [first] and [second] are the values it captured.
 */
class ScreenLambda(
    val id: Int,
    val first: Any?,
    val second: Any?
) : p_2<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Shared values read once before dispatch: empty is the fallback text of id 7,
        // rectangleShape is used by id 3's close button and by the overlay, baseModifier seeds the
        // modifier chains, and unit is what every branch returns, early returns included.
        val empty = ""
        val rectangleShape = G_2.a
        val baseModifier = o_2.a
        val unit = B_2.a
        // Any id outside 0..9, negative ones included, falls to the overlay branch at the end.
        return when (id) {
            0 -> {
                // Bottom sheet: header, notice, bullet list and two buttons
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // 0x51 keeps bits 0, 4 and 6, so a skip is considered only when bit 4 alone is set
                // among them: changed 16 or 48 qualifies (48 and 0x51 = 16), while 17 or 80 does
                // not. Even then B() must agree, and R() is called before the early return.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return unit
                    }
                }
                // Full-width column padded with 24 and 16, with 16 between children and centered
                // alignment.
                val fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val spacing = 16f
                val padded = androidx.compose.foundation.layout.a_2.m(fullWidth, 24f, spacing)
                val centered = m0.c_2.w
                val columnPolicy = z_2.a(D.k.g(spacing), centered, composer, 54)
                val composerImpl = composer as q_2
                // The compound key is read before the node opens; the n_2.q hash step runs only
                // when O is set or L() no longer equals this key.
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = m0.a_2.d(composer, padded)
                val nodeFactory = L0.j.b
                // This c0() opens the outer column and pairs with the last p(true) of the branch,
                // after the buttons.
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val applyPolicy = L0.j.f
                // Policy, locals, hash, modifier: the same order is kept in every branch.
                b1_2.a(applyPolicy, composer, columnPolicy)
                val applyLocals = L0.j.e
                b1_2.a(applyLocals, composer, localMap)
                val applyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != compoundKey) {
                    n_2.q(compoundKey, composerImpl, compoundKey, applyHash)
                }
                val applyModifier = L0.j.d
                b1_2.a(applyModifier, composer, columnModifier)
                // Header glyph string at size 48, then a title and a body text taken from string
                // resources, each in a fixed color constant.
                g2_2.b("\ud83e\udec0", null, 0L, O_2.g0(48), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3078, 0, 131062)
                g2_2.b(D0.d_2.b0(composer, 2131886192), null, t0.q_2.e, O_2.g0(20), null, a1.z_2.r, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                g2_2.b(D0.d_2.b0(composer, 2131886191), null, G_2.d(4289769664L), O_2.g0(14), null, null, null, 0L, null,
                        null, O_2.g0(21), 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
                val notice = D0.d_2.b0(composer, 2131886202)
                // The notice reuses the color constant of the primary button at 0.85 alpha, with
                // h1.k(3) and a line height of 19.
                val noticeColor = t0.q_2.b(0.85f, G_2.d(4278630100L))
                val noticeSize = O_2.g0(13)
                val noticeLineHeight = O_2.g0(19)
                g2_2.b(notice, null, noticeColor, noticeSize, null, null, null, 0L, null, h1.k(3), noticeLineHeight, 0, false, 0, 0, null, null,
                        composer, 3456, 6, 129522)
                // A nested column with 8 between items holds the three entries; its c0() pairs
                // with the p(true) right after them, before the buttons.
                val listSpacing = 8f
                val listPolicy = z_2.a(D.k.g(listSpacing), m0.c_2.v, composer, 6)
                val listKey = composerImpl.P
                val listLocals = composerImpl.m()
                val listModifier = m0.a_2.d(composer, baseModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(applyPolicy, composer, listPolicy)
                b1_2.a(applyLocals, composer, listLocals)
                if (composerImpl.O || composerImpl.L() != listKey) {
                    n_2.q(listKey, composerImpl, listKey, applyHash)
                }
                b1_2.a(applyModifier, composer, listModifier)
                // Each a.a_2.e call gets one string resource, so the list always has exactly three
                // entries.
                a.a_2.e(D0.d_2.b0(composer, 2131886187), composer, 0)
                a.a_2.e(D0.d_2.b0(composer, 2131886184), composer, 0)
                a.a_2.e(D0.d_2.b0(composer, 2131886186), composer, 0)
                composerImpl.p(true)
                // A gap built from listSpacing (8) separates the list from the buttons; one built
                // from spacing (16) follows them.
                D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, listSpacing))
                val buttonModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val buttonColors = y_2.a(G_2.d(4278630100L), 0L, 0L, 0L, composer, 14)
                val buttonShape = L.f_2.a(12f)
                // second is wrapped by G6.a_2 with 3 and goes to the full-width t1_2.b button,
                // with the shape from L.f_2.a(12f) and c_2.a content; first goes to t1_2.k with
                // c_2.b content. Swapping the two values fails the casts.
                t1_2.b(G6.a_2(second as d.h_2, 3), buttonModifier, false, buttonShape, buttonColors, null, null, null, null, c_2.a, composer,
                        805306416, 484)
                val secondaryContent = c_2.b
                t1_2.k(first as J3.k, null, false, null, null, null, null, null, null, secondaryContent, composer, 805306368, 510)
                D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, spacing))
                composerImpl.p(true)
                unit
            }
            1 -> {
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // Same 0x51 skip rule as id 0.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return unit
                    }
                }
                // Full-width column with 8 between children and centered alignment, but no
                // padding.
                val fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val centered = m0.c_2.w
                val columnPolicy = z_2.a(D.k.g(8f), centered, composer, 54)
                val composerImpl = composer as q_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = m0.a_2.d(composer, fullWidth)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(L0.j.f, composer, columnPolicy)
                b1_2.a(L0.j.e, composer, localMap)
                val applyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != compoundKey) {
                    n_2.q(compoundKey, composerImpl, compoundKey, applyHash)
                }
                b1_2.a(L0.j.d, composer, columnModifier)
                val primaryContent = W3.h_2.f
                // first (b4.p_2) takes the top t1_2.k slot with W3.h_2.f content. A gap of 4 and
                // an 11-size hint at 0.6 alpha follow, then second (F8.c_2) with W3.h_2.g content.
                t1_2.k(first as b4.p_2, null, false, null, null, null, null, null, null, primaryContent, composer, 805306368, 510)
                D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 4f))
                val hint = D0.d_2.b0(composer, 2131886163)
                val hintColor = t0.q_2.b(0.6f, g4.c_2.n)
                val hintSize = O_2.g0(11)
                val hintLineHeight = O_2.g0(15)
                g2_2.b(hint, null, hintColor, hintSize, null, null, null, 0L, null, h1.k(3), hintLineHeight, 0, false, 0, 0, null, null,
                        composer, 3456, 6, 129522)
                val secondaryContent = W3.h_2.g
                t1_2.k(second as F8.c_2, null, false, null, null, null, null, null, null, secondaryContent, composer, 805306368, 510)
                // Pairs with the single c0() of this branch.
                composerImpl.p(true)
                unit
            }
            2 -> {
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return unit
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                // Full-width row built by y0_2.a with m0.c_2.t instead of a column policy.
                val rowPolicy = y0_2.a(D.k.g, m0.c_2.t, composer, 54)
                val composerImpl = composer as q_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val rowModifier = m0.a_2.d(composer, fullWidth)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(L0.j.f, composer, rowPolicy)
                b1_2.a(L0.j.e, composer, localMap)
                val applyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != compoundKey) {
                    n_2.q(compoundKey, composerImpl, compoundKey, applyHash)
                }
                b1_2.a(L0.j.d, composer, rowModifier)
                val title = D0.d_2.b0(composer, 2131887070)
                val subtitle = D0.d_2.b0(composer, 2131887069)
                // The guard fires only for a non-positive weight; 1.0f passes, so the title and
                // subtitle block gets weight 1 with fill true through LayoutWeightElement and
                // takes the row width the icon button leaves.
                if (!(1.0f > 0.0)) {
                    E.a_2.a("invalid weight; must be greater than zero")
                }
                r_2.c(title, subtitle, LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true), 0.0f, composer, 0, 8)
                // The icon button is sized 44 and backed by the e color of second (g4.e_2) in the
                // L.f_2.a shape; first (Da.a_2) goes to t1_2.g with Y3.c_2.a content.
                val iconModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.n(baseModifier,
                        44f), (second as g4.e_2).e, L.f_2.a)
                val iconContent = Y3.c_2.a
                t1_2.g(first as Da.a_2, iconModifier, false, null, null, iconContent, composer, 196608, 28)
                composerImpl.p(true)
                unit
            }
            3 -> {
                // Gradient banner with the vision variant label and a close button
                val composer = composerArg as m_2
                val fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                // Two gradient stops, t0.q_2.b at 0.7 alpha and t0.q_2.h, feed A4.g_2.r. The
                // result backs the full-width banner, which D.c_2.i and a padding of 16 and 12
                // then wrap.
                val gradientColors = arrayOf(
                        t0.q_2(t0.q_2.b(0.7f, t0.q_2.b)),
                        t0.q_2(t0.q_2.h)
                )
                val bannerModifier = androidx.compose.foundation.layout.a_2.m(D.c_2.i(androidx.compose.foundation.a_2.a(fullWidth,
                        A4.g_2.r(oa.p_2.d0(gradientColors), 0.0f, 0.0f, 14))), 16f, 12f)
                // Three nodes open in this branch: the box, its row and the close button. The
                // single D0.a_2.w call with three true flags at the end pairs with their three
                // c0() calls.
                val boxPolicy = D.r_2.d(m0.c_2.e, false)
                val composerImpl = composer as q_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val boxModifier = m0.a_2.d(composer, bannerModifier)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val applyPolicy = L0.j.f
                b1_2.a(applyPolicy, composer, boxPolicy)
                val applyLocals = L0.j.e
                b1_2.a(applyLocals, composer, localMap)
                val applyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != compoundKey) {
                    n_2.q(compoundKey, composerImpl, compoundKey, applyHash)
                }
                val applyModifier = L0.j.d
                b1_2.a(applyModifier, composer, boxModifier)
                val rowWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val rowPolicy = y0_2.a(D.k.g, m0.c_2.t, composer, 54)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = m0.a_2.d(composer, rowWidth)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(applyPolicy, composer, rowPolicy)
                b1_2.a(applyLocals, composer, rowLocals)
                if (composerImpl.O || composerImpl.L() != rowKey) {
                    n_2.q(rowKey, composerImpl, rowKey, applyHash)
                }
                b1_2.a(applyModifier, composer, rowModifier)
                // first must be an Analysis; second is cast to Da.a_2 further down for the close
                // button.
                val analysis = first as Analysis
                // Known variants use a localized label, any other value is shown as is
                val variantLabel: String = when (analysis.visionVariant) {
                    "total" -> {
                        // Each known variant wraps its resource lookup in a group with its own Y
                        // key and ends it with p(false) before yielding the label.
                        composerImpl.Y(823464333)
                        val label = D0.d_2.b0(composer, 2131887784)
                        composerImpl.p(false)
                        label
                    }
                    "symbol" -> {
                        composerImpl.Y(823458734)
                        val label = D0.d_2.b0(composer, 2131887782)
                        composerImpl.p(false)
                        label
                    }
                    "emotion" -> {
                        composerImpl.Y(823461551)
                        val label = D0.d_2.b0(composer, 2131887780)
                        composerImpl.p(false)
                        label
                    }
                    else -> {
                        // The fallback keeps the Y/p(false) pairing even though it reads no
                        // resource. A variant "custom" is shown as the prefix followed by custom,
                        // and a null variant leaves only the prefix.
                        composerImpl.Y(-242328696)
                        composerImpl.p(false)
                        analysis.visionVariant ?: ""
                    }
                }
                // e2.a_2.x joins the label after a fixed prefix, drawn at size 14 in a fixed
                // color.
                g2_2.b(e2.a_2.x("\u2726 ", variantLabel), null, G_2.d(4288507903L), O_2.g0(14), null, a1.z_2.q, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                val closeSize = androidx.compose.foundation.layout.c_2.n(baseModifier, 36f)
                val iconSize = 18f
                // The 36-size close target is shaped by p2.x_2.l with L.f_2.a(18) and filled with
                // a fixed color. It then goes with second (Da.a_2) and 7 to foundation a_2.e.
                val closeBackground = androidx.compose.foundation.a_2.b(p2.x_2.l(closeSize, L.f_2.a(iconSize)),
                        G_2.d(4279898176L), rectangleShape)
                val closeModifier = androidx.compose.foundation.a_2.e(7, second as Da.a_2, closeBackground, null, false)
                val closePolicy = D.r_2.d(m0.c_2.n, false)
                val closeKey = composerImpl.P
                val closeLocals = composerImpl.m()
                val closeNodeModifier = m0.a_2.d(composer, closeModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(applyPolicy, composer, closePolicy)
                b1_2.a(applyLocals, composer, closeLocals)
                if (composerImpl.O || composerImpl.L() != closeKey) {
                    n_2.q(closeKey, composerImpl, closeKey, applyHash)
                }
                b1_2.a(applyModifier, composer, closeNodeModifier)
                // The icon from a.a_2.I() is drawn at the 18 size with a string-resource
                // description and the g4.c_2.n tint.
                val closeIcon = a.a_2.I()
                val closeDescription = D0.d_2.b0(composer, 2131886257)
                val iconTint = g4.c_2.n
                l0_2.b(closeIcon, closeDescription, androidx.compose.foundation.layout.c_2.n(baseModifier, iconSize), iconTint, composer, 384, 0)
                D0.a_2.w(composerImpl, true, true, true)
                unit
            }
            4 -> {
                // Bulleted list of the symbol's alternatives
                val composer = composerArg as m_2
                // Column with 4 between rows and no skip check; first must be a SymbolAnalysis and
                // second a g4.e_2.
                val columnPolicy = z_2.a(D.k.g(4f), m0.c_2.v, composer, 6)
                val composerImpl = composer as q_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = m0.a_2.d(composer, baseModifier)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(L0.j.f, composer, columnPolicy)
                b1_2.a(L0.j.e, composer, localMap)
                val applyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != compoundKey) {
                    n_2.q(compoundKey, composerImpl, compoundKey, applyHash)
                }
                b1_2.a(L0.j.d, composer, columnModifier)
                // The loop sits inside a group keyed by Y and ended by the p(false) after it. An
                // empty alternatives list leaves the column with no rows.
                composerImpl.Y(915350999)
                for (alternative in (first as SymbolAnalysis).alternatives) {
                    // Each alternative opens its own row with 6 spacing, emits a bullet in a
                    // dimmed fixed color and then its text in second's h color, and ends the row
                    // with p(true) before the next one.
                    val rowPolicy = y0_2.a(D.k.g(6f), m0.c_2.s, composer, 54)
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = m0.a_2.d(composer, baseModifier)
                    val rowNodeFactory = L0.j.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(rowNodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(L0.j.f, composer, rowPolicy)
                    b1_2.a(L0.j.e, composer, rowLocals)
                    val rowApplyHash = L0.j.g
                    if (composerImpl.O || composerImpl.L() != rowKey) {
                        n_2.q(rowKey, composerImpl, rowKey, rowApplyHash)
                    }
                    b1_2.a(L0.j.d, composer, rowModifier)
                    val bulletColor = t0.q_2.b(0.5f, G_2.d(4290803768L))
                    val fontSize = g4.d_2.b
                    g2_2.b("\u2022", null, bulletColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 390, 0, 131058)
                    val colors = second as g4.e_2
                    val lineHeight = g4.d_2.i
                    g2_2.b(alternative, null, colors.h, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer,
                            0, 0, 130034)
                    composerImpl.p(true)
                }
                // p(false) ends the loop group and p(true) then ends the column; the order mirrors
                // the openings.
                composerImpl.p(false)
                composerImpl.p(true)
                unit
            }
            5 -> {
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // 0x11 keeps only bits 0 and 4, so changed 16 and 18 both qualify for the skip (18
                // and 0x11 = 16), while 17 does not.
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return unit
                    }
                }
                // first is the K_2 form state and second the U view model. Fields b, a and e of
                // the state and t of the view model go to Ac.d_2.d; no node is opened in this
                // branch.
                val formState = first as inputaddress.K_2
                val viewModel = second as U
                val stateFlow = formState.a
                Ac.d_2.d(formState.b, viewModel.t, stateFlow, formState.e, null, composer, 0)
                unit
            }
            6 -> {
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return unit
                    }
                }
                // The modifier passes through c_2.e and then c_2.c, each with 1.0f.
                val fullSize = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.e(baseModifier,
                        1.0f), 1.0f)
                val item = first as i9.a_2
                // item.b is a string resource id resolved here; the label, item.c and second
                // (y0.b_2) go to ob.f_2.f.
                val label = D0.d_2.b0(composer, item.b)
                ob.f_2.f(second as y0.b_2, label, fullSize, null, null, 0.0f, item.c, composer, 384, 56)
                unit
            }
            7 -> {
                val composer = composerArg as m_2
                // baseModifier gets a fixed tag string through the platform a_2.a, then c_2.e at
                // 1.0f, then a_2.p with 16 in its second slot and 13 as the last argument.
                val errorModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.platform.a_2.a(baseModifier,
                        "payment_method_error_tag"), 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13)
                val error = (first as r7.b_2).f
                // second is cast to Context only when f is non-null, so a null f never touches it;
                // W2.B_2.d then gets the shared fallback in place of a missing message.
                val message: String? = if (error != null) {
                    error.R(second as Context)
                } else {
                    null
                }
                W2.B_2.d(message ?: empty, errorModifier, null, composer, 48)
                unit
            }
            8 -> {
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return unit
                    }
                }
                // Same 0x11 skip rule as id 5; first must be a String, drawn by R2_2.b with
                // second's N_2 style.
                val textStyle = second as N_2
                R2_2.b(first as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 0, 0, 65534)
                unit
            }
            9 -> {
                val composer = composerArg as m_2
                // The state passed is always a0_2.Complete; first (l1_2) and second (E0_2) go with
                // it to ob.f_2.p.
                val state = a0_2.Complete
                ob.f_2.p(first as l1_2, state, null, second as E0_2, composer, 48)
                unit
            }
            else -> {
                // Dimmed overlay sized to the measured bounds
                val composer = composerArg as m_2
                // first and second must both be b0_2, with value fields holding i1.f_2 and Q_2.
                // The overlay sizes itself from the e of first's value through c_2.i, then c_2.e
                // at 1.0f.
                val alignment = m0.c_2.n
                val sized = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.i(((first as b0_2)
                        .value as i1.f_2).e), 1.0f)
                // The color is the i() value of the d0_2.a local read through k(), at 0.9 alpha on
                // the shared rectangle shape.
                val colorSchemeLocal = d0_2.a
                val composerImpl = composer as q_2
                val overlay = androidx.compose.foundation.a_2.b(sized,
                        t0.q_2.b(0.9f, (composerImpl.k(colorSchemeLocal) as R.b0_2).i()), rectangleShape)
                // Two Z keys open groups before the box; the last two p(false) calls of the branch
                // pair with them in reverse.
                composerImpl.Z(733328855)
                val boxPolicy = D.r_2.e(alignment, false, composerImpl, 6)
                composerImpl.Z(-1323940314)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val nodeFactory = L0.j.b
                // J0.d0_2.i turns the overlay modifier into content before c0(), and D0.a_2.t
                // later receives it with the composer and key 2058660585.
                val content = J0.d0_2.i(overlay)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(L0.j.f, composerImpl, boxPolicy)
                b1_2.a(L0.j.e, composerImpl, localMap)
                val applyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != compoundKey) {
                    n_2.q(compoundKey, composerImpl, compoundKey, applyHash)
                }
                D0.a_2.t(0, content, a0.E0_2(composerImpl), composerImpl, 2058660585)
                // The value of second is passed as Q_2 to ob.f_2.r after the box content is set
                // up.
                ob.f_2.r((second as b0_2).value as Q_2, composerImpl, 6)
                // Of these four endings, p(true) pairs with the single c0() and the final two
                // p(false) with the Z calls, so their order must stay as it is.
                composerImpl.p(false)
                composerImpl.p(true)
                composerImpl.p(false)
                composerImpl.p(false)
                unit
            }
        }
    }
}
