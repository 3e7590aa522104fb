/*
 * Draws a form for an AnalyzePreflightResponse and gathers answers before submission. With id 0,
 * invoke emits an outer column holding a weighted inner column (title, subtitle, optional notice
 * box, optional wake-affect question, one QuestionField per association question) and then a row
 * with a dismiss button and a submit button. Any other id wraps a fresh id-0 instance and hands it
 * to W2.B_2.l. The field callbacks are built around the shared wakeAffectAnswer state and
 * associationAnswers map, and the submit callback captures both together with onSubmit. Each c0()
 * is matched by a later p(true) and each Y(key) by a p(false), so any added or removed branch must
 * keep these pairs balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package analysis.ui

import D.C0_2
import D.y0_2
import D.z_2
import W0.O_2
import X.g2_2
import X.t1_2
import X.y_2
import a0.b0_2
import a0.b1_2
import a0.m_2
import a0.q_2
import androidx.compose.foundation.layout.LayoutWeightElement
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import app.ui.actions.SwitchCallback as CapturingLambda
import k0.t_2
import app.analysis.StateUpdateLambda
import app.analysis.ActionDispatcher as SubmitAnswersLambda
import p2.x_2
import app.compose.graphics.G_2
import td.n_2
import ui.theme.AppColors
import ui.theme.NavigationTheme
import a0.*
import D.*
import t0.*
import androidx.compose.foundation.layout.o
import androidx.compose.runtime.MutableState

/**
 * Holds everything both branches need: the id-0 branch reads every field, and the other branch
 * copies every field except id into a new instance. onSubmit is star-projected and is only passed
 * on, never called here.
 */
class AnalysisFormLambda(
    @JvmField val accentColor: Long,
    @JvmField val colors: AppColors,
    @JvmField val response: AnalyzePreflightResponse,
    @JvmField val wakeAffectAnswer: MutableState<String>,
    @JvmField val associationAnswers: t_2<String, String>,
    @JvmField val onDismiss: Function0<Unit>,
    @JvmField val onSubmit: Function2<*, *, *>,
    @JvmField val id: Int,
) : Function2<m_2, Int, Unit> {

    override fun invoke(composer: m_2, changed: Int) {
        when (id) {
            0 -> {
                // When changed masked with 0xb equals 2 and B() returns true, only R() runs and
                // none of the form is emitted.
                if ((changed and 0xb) == 2 && (composer as q_2).B()) {
                    (composer as q_2).R()
                } else {
                    val modifierCompanion = m0.o_2.a
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.88f)
                    // sheetPadding is passed both to a_2.n and to L.f_2.a, so this one value
                    // drives both arguments.
                    val sheetPadding = 20f
                    val sheetModifier = androidx.compose.foundation.a_2.a(
                            x_2.l(androidx.compose.foundation.layout.a_2.n(modifier, sheetPadding, 0.0f, 2),
                                    L.f_2.a(sheetPadding)), sheetBackground)
                    val topArrangement = D.k.c
                    val startAlignment = m0.c_2.v
                    val columnPolicy = z_2.a(topArrangement, startAlignment, composer, 0)
                    val composerImpl = composer as q_2
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = m0.a_2.d(composer, sheetModifier)
                    val nodeFactory = L0.j.b
                    // Outer column node: measure policy, composition locals, key hash and modifier
                    composerImpl.c0()
                    // O picks the path: l(nodeFactory) when true, m0() otherwise. The same choice
                    // recurs for the inner column, the notice box and the button row, each
                    // followed by the setters in a fixed order: measure policy, locals, hash when
                    // needed, then modifier.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = L0.j.f
                    b1_2.a(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = L0.j.e
                    b1_2.a(setLocals, composer, columnLocals)
                    val setHash = L0.j.g
                    // The hash setter runs only when O is true or the value from L() differs from
                    // the hash read before c0(); otherwise the stored hash is left untouched.
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        n_2.q(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = L0.j.d
                    b1_2.a(setModifier, composer, columnModifier)
                    if (!(1.0f > 0.0)) {
                        E.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The inner column gets a LayoutWeightElement with weight from H4.a_2.A(1.0f,
                    // Float.MAX_VALUE) and fill set to true, while the button row gets no weight
                    // element.
                    val weightedModifier = ob.g_2.o0(LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true),
                            ob.g_2.g0(composer))
                    // contentPadding 24f and itemSpacing 16f below are reused by the button row's
                    // modifier, so changing either shifts the row as well as the content.
                    val contentPadding = 24f
                    val contentModifier = androidx.compose.foundation.layout.a_2.o(weightedModifier, contentPadding,
                            contentPadding, contentPadding, 8)
                    val itemSpacing = 16f
                    val innerPolicy = z_2.a(D.k.g(itemSpacing), startAlignment, composer, 6)
                    val innerHash = composerImpl.P
                    val innerLocals = composerImpl.m()
                    val innerModifier = m0.a_2.d(composer, contentModifier)
                    // Scrollable inner column holding the title, notes and questions
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(setMeasurePolicy, composer, innerPolicy)
                    b1_2.a(setLocals, composer, innerLocals)
                    if (composerImpl.O || composerImpl.L() != innerHash) {
                        n_2.q(innerHash, composerImpl, innerHash, setHash)
                    }
                    b1_2.a(setModifier, composer, innerModifier)
                    val title = D0.d_2.b0(composer, 2131887012)
                    val titleSize = O_2.g0(20)
                    val titleWeight = a1.z_2.r
                    val titleFont = NavigationTheme.fontFamily
                    val titleModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val titleAlign = h1.k(3)
                    g2_2.b(title, titleModifier, accentColor, titleSize, null, titleWeight, titleFont, 0L, null,
                            titleAlign, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130448)
                    val subtitle = D0.d_2.b0(composer, 2131887011)
                    g2_2.b(subtitle, null, colors.containerDeep, O_2.g0(14), null, null, null, 0L, null, null,
                            O_2.g0(20), 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
                    // This group is closed by p(false) after the notice check whether or not a
                    // note is drawn, so the group count is the same on both paths.
                    composerImpl.Y(308242963)
                    // The notice box appears only when ptsdFlag is true and ptsdNote is non-null
                    // and not blank; a note of only spaces is skipped even with the flag set.
                    if (response.ptsdFlag) {
                        val ptsdNote = response.ptsdNote
                        if (ptsdNote != null && !ptsdNote.isBlank()) {
                            val noteShapeModifier = x_2.l(
                                    androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), L.f_2.a(12f))
                            val noteColor = noticeColor
                            val noteModifier = androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.a_2.b(noteShapeModifier, t0.q_2.b(0.15f, noteColor),
                                            G_2.a), 14f)
                            val boxPolicy = D.r_2.d(m0.c_2.e, false)
                            val boxHash = composerImpl.P
                            val boxLocals = composerImpl.m()
                            val boxModifier = m0.a_2.d(composer, noteModifier)
                            composerImpl.c0()
                            if (composerImpl.O) {
                                composerImpl.l(nodeFactory)
                            } else {
                                composerImpl.m0()
                            }
                            b1_2.a(setMeasurePolicy, composer, boxPolicy)
                            b1_2.a(setLocals, composer, boxLocals)
                            if (composerImpl.O || composerImpl.L() != boxHash) {
                                n_2.q(boxHash, composerImpl, boxHash, setHash)
                            }
                            b1_2.a(setModifier, composer, boxModifier)
                            // The !! rests on the null check just above, though it reads
                            // response.ptsdNote again instead of using the checked local.
                            val note = response.ptsdNote!!
                            val noteSize = O_2.g0(14)
                            val noteLineHeight = O_2.g0(20)
                            g2_2.b(note, null, noteColor, noteSize, null, a1.z_2.p, null, 0L, null, null,
                                    noteLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                            composerImpl.p(true)
                        }
                    }
                    composerImpl.p(false)
                    // A blank question is folded into null, so for example "  " renders no
                    // wake-affect field, and wakeAffectAnswer is then neither read nor given a
                    // callback here.
                    var wakeAffectQuestion = response.wakeAffectQuestion
                    if (wakeAffectQuestion == null || wakeAffectQuestion.isBlank()) {
                        wakeAffectQuestion = null
                    }
                    composerImpl.Y(308270292)
                    // Each cached callback below is compared by identity with emptyValue. On a
                    // match, a new callback is built and stored with j0; otherwise the object
                    // returned by L() is reused.
                    val emptyValue = a0.l_2.a
                    if (wakeAffectQuestion != null) {
                        val value = wakeAffectAnswer.value
                        composerImpl.Y(-1311209749)
                        var remembered = composerImpl.L()
                        if (remembered === emptyValue) {
                            remembered = StateUpdateLambda(wakeAffectAnswer, 1)
                            composerImpl.j0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onValueChange = remembered as (String) -> Unit
                        composerImpl.p(false)
                        QuestionField(wakeAffectQuestion, value, onValueChange, composer, 384)
                    }
                    composerImpl.p(false)
                    composerImpl.Y(308277085)
                    val answers = associationAnswers
                    // One QuestionField is emitted per association question in list order. An
                    // empty list emits none, while the surrounding Y/p(false) group still opens
                    // and closes.
                    for (association in response.associationQuestions) {
                        val question = association.question
                        // Answers are looked up by question text, so a question with no entry
                        // shows "" and two questions with identical text read the same entry.
                        var answer = answers[association.question]
                        if (answer == null) {
                            answer = ""
                        }
                        composerImpl.Y(-1311199819)
                        // This question's callback is rebuilt when g(association) returns true or
                        // the slot holds emptyValue; otherwise the stored CapturingLambda is
                        // reused.
                        val questionChanged = composerImpl.g(association)
                        var remembered = composerImpl.L()
                        if (questionChanged || remembered === emptyValue) {
                            remembered = CapturingLambda(6, answers, association)
                            composerImpl.j0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onAnswerChange = remembered as (String) -> Unit
                        composerImpl.p(false)
                        QuestionField(question, answer, onAnswerChange, composer, 0)
                    }
                    composerImpl.p(false)
                    // Closes the inner column after the association group's p(false), so the
                    // button row becomes a sibling of the inner column inside the outer one.
                    composerImpl.p(true)
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), contentPadding,
                            itemSpacing)
                    val buttonSpacing = 12f
                    val rowPolicy = y0_2.a(D.k.g(buttonSpacing), m0.c_2.t, composer, 54)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowNodeModifier = m0.a_2.d(composer, rowModifier)
                    val rowFactory = L0.j.b
                    // Button row below the scrollable content
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(L0.j.f, composer, rowPolicy)
                    b1_2.a(L0.j.e, composer, rowLocals)
                    val rowSetHash = L0.j.g
                    if (composerImpl.O || composerImpl.L() != rowHash) {
                        n_2.q(rowHash, composerImpl, rowHash, rowSetHash)
                    }
                    b1_2.a(L0.j.d, composer, rowNodeModifier)
                    val rowScope = C0_2.a
                    val dismissModifier = rowScope.a(modifierCompanion, 1.0f, true)
                    // The dismiss label is TextButtonLabelLambda with id 0, wrapped by i0.c_2.e
                    // under a fixed key; the button is given onDismiss directly.
                    val dismissContent = i0.c_2.e(1734053864, composer, TextButtonLabelLambda(colors, 0))
                    t1_2.k(onDismiss, dismissModifier, false, null, null, null, null, null, null, dismissContent,
                            composer, 805306368, 508)
                    composerImpl.Y(308316866)
                    // The submit callback is rebuilt when g(onSubmit) returns true or the slot
                    // holds emptyValue; associationAnswers and wakeAffectAnswer are captured but
                    // not checked.
                    val submitChanged = composerImpl.g(onSubmit)
                    var submit = composerImpl.L()
                    if (submitChanged || submit === emptyValue) {
                        submit = SubmitAnswersLambda(onSubmit, answers, wakeAffectAnswer, 1)
                        composerImpl.j0(submit)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSubmitClick = submit as () -> Unit
                    composerImpl.p(false)
                    t1_2.b(onSubmitClick, rowScope.a(modifierCompanion, 1.0f, true), false, L.f_2.a(buttonSpacing),
                            y_2.a(accentColor, 0L, 0L, 0L, composer, 14), null, null, null, null,
                            PreflightSingletons.submitLabel, composer, 805306368, 484)
                    // The first p(true) closes the button row and the second closes the outer
                    // column, matching the first c0().
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as q_2).B()) {
                    (composer as q_2).R()
                } else {
                    // Any id other than 0 composes a copy of this lambda with the same fields and
                    // id 0 under the fixed key -949789295, then passes it to W2.B_2.l.
                    W2.B_2.l(i0.c_2.e(-949789295, composer, AnalysisFormLambda(accentColor, colors, response,
                            wakeAffectAnswer, associationAnswers, onDismiss, onSubmit, 0)), composer, 6)
                }
            }
        }
    }
}
