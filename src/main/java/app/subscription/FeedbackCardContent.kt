/*
 * Draws the feedback cards of the stats screen, with caseIndex choosing one of five layouts. Cases
 * 1 and 3 build an outer card whose colours depend on completed, and they pass a new instance with
 * index 0 or 2 as its content, so each card runs through two instances that share the same
 * completed flag and dialogState. Cases 0 and 2 lay out a row holding a weighted column with a
 * title and, only while completed is false, a button. Case 4 and every other index draw a row
 * through StatsCards.optionRow. Each click handler is a StateAction over dialogState with its own
 * code, built only when its slot yields emptyMarker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription

import androidx.compose.foundation.layout.LayoutWeightElement
import a0.*
import t0.*
import D.*
import app.stats.StateAction
import ui.theme.AppPalette

/**
 * Holds the completed flag, the shared dialogState and caseIndex, which picks the branch in
 * invoke; StatsLazyListContent creates instances with index 1 and 3, and cases 1 and 3 create the
 * ones with index 0 and 2.
 */
class FeedbackCardContent(
    @JvmField val completed: Boolean,
    @JvmField val dialogState: a0.b0_2,
    @JvmField val caseIndex: Int
) : Da.p_2 {

    /**
     * The second argument must be an a0.m_2 and the third a Number; every branch runs the same
     * early-return check before emitting anything.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Unit {
        // These three are read once so that all branches share the same modifier base, the marker
        // that remembered slots are compared against, and the returned unit value.
        val modifierCompanion = m0.o_2.a
        val emptyMarker = a0.l_2.a
        val unit = na.B_2.a
        when (caseIndex) {
            0 -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                // Masking with 0x51 keeps bits 0x40, 0x10 and 0x01. For example, changed = 0x10 or
                // 0x12 gives 16, and then if B() is true, R() runs and nothing is emitted; changed
                // = 0x11 gives 17, so the body always runs.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 16f)
                val rowPolicy = D.y0_2.a(D.k.g, m0.c_2.t, composer, 54)
                val composerImpl = composer as a0.q_2
                // rowKeyHash and rowLocals are read before c0() is called, and rowKeyHash is
                // compared again after the setters to decide whether the key-hash setter must run.
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = m0.a_2.d(composer, modifier)
                val constructor = L0.j.b
                composerImpl.c0()
                // O picks the path: when it is true the node is built through constructor,
                // otherwise m0() is called instead; the column below makes the same choice.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = L0.j.f
                // The setters run in a fixed order (measure policy, locals, key hash, then
                // modifier), and the column repeats that order with its own values.
                a0.b1_2.a(setMeasurePolicy, composer, rowPolicy)
                val setLocals = L0.j.e
                a0.b1_2.a(setLocals, composer, rowLocals)
                val setKeyHash = L0.j.g
                // The key hash is set only on the O path or when the value from L() no longer
                // equals rowKeyHash; otherwise that setter is skipped.
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    td.n_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = L0.j.d
                a0.b1_2.a(setModifier, composer, rowModifier)
                if (!(1.0f > 0.0)) {
                    E.a_2.a("invalid weight; must be greater than zero")
                }
                // A weight of 1f with fill true lets the column take the row width left over by
                // the button, which has no weight.
                val weightElement = LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true)
                // The column starts before the row is ended, so it is nested inside the row as its
                // first child.
                val columnPolicy = D.z_2.a(D.k.c, m0.c_2.v, composer, 0)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = m0.a_2.d(composer, weightElement)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                a0.b1_2.a(setMeasurePolicy, composer, columnPolicy)
                a0.b1_2.a(setLocals, composer, columnLocals)
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    td.n_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                a0.b1_2.a(setModifier, composer, columnModifier)
                val title: String
                // Both branches open a group with a distinct key and close it with p(false) before
                // the text call, so the nesting depth is the same whichever resource id completed
                // selects.
                if (completed) {
                    composerImpl.Y(-1931332186)
                    title = D0.d_2.b0(composer, 2131886165)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-1931328568)
                    title = D0.d_2.b0(composer, 2131886164)
                    composerImpl.p(false)
                }
                // The title colour follows completed: ratingAccent once it is true, mutedText
                // while it is false.
                X.g2_2.b(title, null, if (completed) AppPalette.ratingAccent else AppPalette.mutedText, W0.O_2.g0(14), null, a1.z_2.p, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                // This p(true) pairs with the column's c0(), so the button below is emitted after
                // the column rather than inside it.
                composerImpl.p(true)
                // This group wraps the whole if block and is closed by the p(false) after it, so
                // it stays balanced whether or not the button is emitted.
                composerImpl.Y(-785110364)
                // While completed is false a button is added; once completed is true, the row
                // holds only the title column.
                if (!completed) {
                    val buttonColors = X.y_2.a(AppPalette.ratingAccent, 0L, 0L, 0L, composer, 14)
                    val shape = L.f_2.a(12)
                    composerImpl.Y(-785107525)
                    // A new StateAction is built and handed to j0 only when L() yields
                    // emptyMarker; any other value from L() is reused as onClick as it is.
                    var remembered = composerImpl.L()
                    if (remembered === emptyMarker) {
                        // Code 20 goes with the rating palette; the survey branch uses 21, and the
                        // option rows use 24 and 25.
                        remembered = StateAction(dialogState, 20)
                        composerImpl.j0(remembered)
                    }
                    val onClick = remembered as Da.a_2
                    composerImpl.p(false)
                    X.t1_2.b(onClick, null, false, shape, buttonColors, null, null, null, null, StatsComposableLambdas.ratingButtonLabel, composer, 805306374, 486)
                }
                // The p(false) closes the group opened before the completed check, and the p(true)
                // pairs with the row's c0().
                composerImpl.p(false)
                composerImpl.p(true)
                return unit
            }
            1 -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return unit
                    }
                }
                // The card colour depends on completed: 0.1f with ratingAccent when it is true,
                // 0.5f with cardSurface when it is false.
                val cardColors = X.t1_2.l(if (completed) t0.q_2.b(0.1f, AppPalette.ratingAccent) else t0.q_2.b(0.5f, AppPalette.cardSurface), composer, 0)
                // The content is a new instance with index 0 and the same completed and
                // dialogState, so this card wraps the row layout of case 0.
                X.t1_2.d(null, L.f_2.a(16), cardColors, null, null, i0.c_2.e(1759831271, composer, FeedbackCardContent(completed, dialogState, 0)), composer, 196608,
                    25)
                return unit
            }
            // Same layout as case 0, but with surveyAccent, other resource ids and group keys, and
            // StateAction code 21.
            2 -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 16f)
                val rowPolicy = D.y0_2.a(D.k.g, m0.c_2.t, composer, 54)
                val composerImpl = composer as a0.q_2
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = m0.a_2.d(composer, modifier)
                val constructor = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = L0.j.f
                a0.b1_2.a(setMeasurePolicy, composer, rowPolicy)
                val setLocals = L0.j.e
                a0.b1_2.a(setLocals, composer, rowLocals)
                val setKeyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    td.n_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = L0.j.d
                a0.b1_2.a(setModifier, composer, rowModifier)
                if (!(1.0f > 0.0)) {
                    E.a_2.a("invalid weight; must be greater than zero")
                }
                val weightElement = LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true)
                val columnPolicy = D.z_2.a(D.k.c, m0.c_2.v, composer, 0)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = m0.a_2.d(composer, weightElement)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                a0.b1_2.a(setMeasurePolicy, composer, columnPolicy)
                a0.b1_2.a(setLocals, composer, columnLocals)
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    td.n_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                a0.b1_2.a(setModifier, composer, columnModifier)
                val title: String
                if (completed) {
                    composerImpl.Y(-1931274136)
                    title = D0.d_2.b0(composer, 2131886170)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-1931270454)
                    title = D0.d_2.b0(composer, 2131886169)
                    composerImpl.p(false)
                }
                X.g2_2.b(title, null, if (completed) AppPalette.surveyAccent else AppPalette.mutedText, W0.O_2.g0(14), null, a1.z_2.p, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                composerImpl.p(true)
                composerImpl.Y(-785051891)
                if (!completed) {
                    val buttonColors = X.y_2.a(AppPalette.surveyAccent, 0L, 0L, 0L, composer, 14)
                    val shape = L.f_2.a(12)
                    composerImpl.Y(-785049061)
                    var remembered = composerImpl.L()
                    if (remembered === emptyMarker) {
                        remembered = StateAction(dialogState, 21)
                        composerImpl.j0(remembered)
                    }
                    val onClick = remembered as Da.a_2
                    composerImpl.p(false)
                    X.t1_2.b(onClick, null, false, shape, buttonColors, null, null, null, null, StatsComposableLambdas.surveyButtonLabel, composer, 805306374, 486)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return unit
            }
            3 -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return unit
                    }
                }
                // Survey counterpart of case 1: surveyAccent at 0.1f when completed is true, with
                // the inner content taken from case 2.
                val cardColors = X.t1_2.l(if (completed) t0.q_2.b(0.1f, AppPalette.surveyAccent) else t0.q_2.b(0.5f, AppPalette.cardSurface), composer, 0)
                X.t1_2.d(null, L.f_2.a(16), cardColors, null, null, i0.c_2.e(44232680, composer, FeedbackCardContent(completed, dialogState, 2)), composer, 196608,
                    25)
                return unit
            }
            4 -> {
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return unit
                    }
                }
                val label = D0.d_2.b0(composer, 2131886393)
                val composerImpl = composer as a0.q_2
                composerImpl.Y(1796645200)
                var remembered = composerImpl.L()
                if (remembered === emptyMarker) {
                    remembered = StateAction(dialogState, 24)
                    composerImpl.j0(remembered)
                }
                val onClick = remembered as Da.a_2
                composerImpl.p(false)
                // Option row 1 gets completed as its flag and the onClick remembered under its own
                // group key.
                StatsCards.optionRow(1, "\u2b50", label, completed, onClick, composerImpl, 24630)
                return unit
            }
            else -> {
                // Any caseIndex outside 0 to 4 lands here, for example 5 or -1, and draws option
                // row 2 with StateAction code 25.
                val composer = o2 as a0.m_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return unit
                    }
                }
                val label = D0.d_2.b0(composer, 2131886395)
                val composerImpl = composer as a0.q_2
                composerImpl.Y(1796657328)
                var remembered = composerImpl.L()
                if (remembered === emptyMarker) {
                    remembered = StateAction(dialogState, 25)
                    composerImpl.j0(remembered)
                }
                val onClick = remembered as Da.a_2
                composerImpl.p(false)
                StatsCards.optionRow(2, "\ud83d\udcdd", label, completed, onClick, composerImpl, 24630)
                return unit
            }
        }
    }
}
