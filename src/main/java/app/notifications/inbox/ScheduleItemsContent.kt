/*
 * Renders the rows of a schedule settings screen and the body that hosts them, as one function
 * object whose variant field picks the branch. Variants 0 through 12 cast the first argument to
 * LazyItemScope and build one row from the current uiState value. Each row hands the listener to a
 * ScheduleAction or ScheduleValueAction with a fixed index, so that row's input goes back to the
 * listener under that index. Any other variant treats the first argument as padding and builds a
 * loading branch, an error text or a list from ListContent. Every branch reads uiState.value while
 * invoke runs, so each call reflects the state held at that moment.
 */
package app.notifications.inbox

import D.t0_2
import X.P_2
import X.S
import X.g2_2
import X.p1_2
import X.t1_2
import X.*
import a0.*
import a0.b0_2
import a0.b1_2
import a0.m0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import components.SettingsRows
import content.ListContent
import java.time.LocalTime

/**
 * One instance stands for one branch; the owner creates as many instances as it needs, each with
 * the same uiState and listener but a different variant, and passes them where a three-argument
 * function is expected.
 */
class ScheduleItemsContent(
    val uiState: androidx.compose.runtime.MutableState<ScheduleSettingsState>,
    val listener: ScheduleSettingsListener,
    // Selects which list item (or the screen body) this instance renders.
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The arguments arrive untyped and are cast per branch: the first is a LazyItemScope for
     * variants 0 to 12 and a t0_2 for any other variant; the second is always cast to a0.m_2; the
     * third must be a Number. Every branch returns Unit.
     */
    override fun invoke(scopeOrPadding: Any?, composerObject: Any?, changedFlags: Any?): Any? {
        // Every modifier chain built below starts from this value, in variant 3 and in all three
        // parts of the body branch.
        val modifierCompanion = m0.o_2.a
        // Only 0 to 12 are handled as rows, so a variant such as 13 or -1 falls to the else branch
        // and must then be given padding rather than a LazyItemScope.
        when (variant) {
            0 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                // The masked flags must equal exactly 16 before B() is consulted; for example
                // changed = 16 gives 16 and may return early through R(), while changed = 17 gives
                // 17 and always builds the row.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val title = D0.d_2.b0(composer, 2131886807)
                val args = arrayOfNulls<Any>(1)
                val start: LocalTime = uiState.value.quietHoursStart
                val end: LocalTime = uiState.value.quietHoursEnd
                // The single argument is the two LocalTime values joined by a dash, so a start of
                // 22:00 and an end of 07:00 give "22:00 - 07:00".
                args[0] = "$start - $end"
                // The switch shows quietHoursEnabled, and its action carries index 1, not 0; the
                // action indices do not follow the variant numbers.
                SettingsRows.switchRow(title, D0.d_2.a0(2131886808, args, composer), uiState.value.quietHoursEnabled,
                        ScheduleAction(listener, 1), composer, 0)
                return Unit
            }
            1 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886791), D0.d_2.b0(composer, 2131886792),
                        uiState.value.scheduleOptionEnabled, ScheduleAction(listener, 2), composer, 0)
                return Unit
            }
            2 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // This row and variant 12 use ScheduleValueAction, with indices 0 and 1, instead
                // of ScheduleAction, and they pass pickerValue and selectedOption rather than a
                // boolean.
                SettingsRows.valuePickerRow(uiState.value.pickerValue, ScheduleValueAction(listener, 0), composer, 0)
                return Unit
            }
            3 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // D.c_2.d is called with a modifier built from 16f before the button, so it comes
                // ahead of the button in this item.
                D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 16f))
                // The button modifier passes 1.0f to e and then 48f to f, in that order.
                val modifier: Modifier = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 48f)
                val buttonDefaults = X.y_2.a
                val colorSchemeLocal = S.a
                val colors = X.y_2.a(((composer as a0.q_2).k(colorSchemeLocal) as P_2).f, 0L, 0L, 0L, composer, 14)
                // While isSaving is true the third argument to t1_2.b is false; the button is
                // still built, with ScheduleAction index 3 attached.
                val enabled = !uiState.value.isSaving
                t1_2.b(ScheduleAction(listener, 3), modifier, enabled, null, colors, null, null, null, null,
                        ScheduleComposables.saveButtonLabel, composer, 805306416, 488)
                return Unit
            }
            4 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // Variants 4 to 11 follow one pattern: a title and a subtitle from consecutive
                // resource ids, one boolean from the state, and ScheduleAction indices 0 and 4
                // through 10 in turn.
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886803), D0.d_2.b0(composer, 2131886804),
                        uiState.value.firstOptionEnabled, ScheduleAction(listener, 0), composer, 0)
                return Unit
            }
            5 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886796), D0.d_2.b0(composer, 2131886797),
                        uiState.value.secondOptionEnabled, ScheduleAction(listener, 4), composer, 0)
                return Unit
            }
            6 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886814), D0.d_2.b0(composer, 2131886815),
                        uiState.value.thirdOptionEnabled, ScheduleAction(listener, 5), composer, 0)
                return Unit
            }
            7 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886799), D0.d_2.b0(composer, 2131886800),
                        uiState.value.fourthOptionEnabled, ScheduleAction(listener, 6), composer, 0)
                return Unit
            }
            8 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886805), D0.d_2.b0(composer, 2131886806),
                        uiState.value.fifthOptionEnabled, ScheduleAction(listener, 7), composer, 0)
                return Unit
            }
            9 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886794), D0.d_2.b0(composer, 2131886795),
                        uiState.value.sixthOptionEnabled, ScheduleAction(listener, 8), composer, 0)
                return Unit
            }
            10 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886821), D0.d_2.b0(composer, 2131886822),
                        uiState.value.seventhOptionEnabled, ScheduleAction(listener, 9), composer, 0)
                return Unit
            }
            11 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.switchRow(D0.d_2.b0(composer, 2131886801), D0.d_2.b0(composer, 2131886802),
                        uiState.value.eighthOptionEnabled, ScheduleAction(listener, 10), composer, 0)
                return Unit
            }
            12 -> {
                val scope = scopeOrPadding as LazyItemScope
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                SettingsRows.optionPickerRow(uiState.value.selectedOption, ScheduleValueAction(listener, 1), composer, 0)
                return Unit
            }
            else -> {
                // Unlike the rows, this branch uses its first argument: the padding goes into
                // every modifier below and into the g check on the flags.
                val padding = scopeOrPadding as t0_2
                val composer = composerObject as a0.m_2
                val changed = (changedFlags as Number).toInt()
                // When the 0xe bits of changed are clear, 4 or 2 is ORed in from g(padding) before
                // masking with 0x5b. For example, changed = 16 with g true gives 20, and 20 and
                // 0x5b is 16, so the body is built; with g false it gives 18, which matches and
                // may return early.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as a0.q_2).g(padding)) 4 else 2) else changed)
                                and 0x5b) == 18) {
                    val composerImpl = composer as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // Loading is tested before error, so a state with isLoading true and a non-null
                // error takes the loading branch and shows no error text.
                val loading = uiState.value.isLoading
                val alignment: m0.j = m0.c_2.n
                if (loading) {
                    val composerImpl = composer as a0.q_2
                    // Each of the three branches passes its own constant to Y and ends with
                    // p(false); the loading and error branches also call p(true) just before it.
                    composerImpl.Y(-1276141281)
                    val modifier: Modifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), padding)
                    // The loading and error branches build the same node sequence around alignment
                    // m0.c_2.n and differ only in the content placed inside.
                    val measurePolicy = D.r_2.d(alignment, false)
                    // keyHash is read from P before c0 runs and is later compared with L().
                    val keyHash = composerImpl.P
                    val localMap: m0_2 = composerImpl.m()
                    val materialized = m0.a_2.d(composerImpl, modifier)
                    val factory = L0.j.b
                    composerImpl.c0()
                    // Exactly one of l(factory) and m0() runs, chosen by O, before the b1_2.a
                    // calls that follow.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(L0.j.f, composerImpl, measurePolicy)
                    b1_2.a(L0.j.e, composerImpl, localMap)
                    val setKeyHash = L0.j.g
                    // td.n_2.q runs only when O is set or L() no longer equals the keyHash
                    // captured above; otherwise the call is skipped.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        td.n_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    b1_2.a(L0.j.d, composerImpl, materialized)
                    // This content is placed after the materialized modifier is set and before
                    // p(true) closes the node.
                    p1_2.a(null, 0L, 0.0f, 0L, 0, composerImpl, 0, 31)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else if (uiState.value.error != null) {
                    val composerImpl = composer as a0.q_2
                    composerImpl.Y(-1275837295)
                    val modifier: Modifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), padding)
                    val measurePolicy = D.r_2.d(alignment, false)
                    val keyHash = composerImpl.P
                    val localMap: m0_2 = composerImpl.m()
                    val materialized = m0.a_2.d(composerImpl, modifier)
                    val factory = L0.j.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(L0.j.f, composerImpl, measurePolicy)
                    b1_2.a(L0.j.e, composerImpl, localMap)
                    val setKeyHash = L0.j.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        td.n_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    b1_2.a(L0.j.d, composerImpl, materialized)
                    // The message is the fixed prefix joined to the error, so an error of
                    // "timeout" displays "Error: timeout"; the colour is field w read from the
                    // value that k returns for S.a.
                    g2_2.b("Error: " + uiState.value.error, null, (composerImpl.k(S.a) as P_2).w, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as a0.q_2
                    // This branch opens no node of its own, so it needs only the single p(false)
                    // after Ac.d_2.j.
                    composerImpl.Y(-1275210971)
                    val modifier: Modifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), padding)
                    val spacing = 16f
                    // The 16f spacing is used twice, as the first value given to a_2.m and in
                    // D.k.g; 12f is the second value given to a_2.m.
                    Ac.d_2.j(androidx.compose.foundation.layout.a_2.m(modifier, spacing, 12f), null, null, false,
                            D.k.g(spacing), null, null, false, null, ListContent(10, uiState, listener), composerImpl,
                            24576, 494)
                    composerImpl.p(false)
                }
                return Unit
            }
        }
    }
}
