/*
 * Builds content chosen by kind: kinds 0 and 1 pass two labelled items to X.l_2.b, and any other
 * kind calls R2_2.b, n7.a_2.a, androidx.compose.animation.b_2.b and app.ui.links.D_2.a in that
 * order. The six constructor slots mean different things per kind, so each secondary constructor
 * fixes which value lands in which slot and invoke casts them back for that kind. A kind paired
 * with the wrong slot layout throws ClassCastException. In every branch p2 is handed to each call,
 * and the flags in p3 can select a lone R() call instead of any of them.
 */
package app.ui.analysis

import R.R2_2
import R.S2_2
import R.T2_2
import android.content.Context
import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope

/** Content of the two dream menus (kinds 0 and 1) and of a scrollable column screen (other kinds). */
internal class DropdownContentLambda private constructor(
    private val kind: Int,
    private val scope: Any,
    private val target: Any,
    private val context: Context,
    private val onDismiss: Any?,
    private val onClick: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind 2, which reaches the else branch of invoke: state goes into scope, onAction into
     * target, onTextChange into onDismiss and text into onClick.
     */
    constructor(
        context: Context,
        state: r7.b_2,
        onAction: () -> Unit,
        text: String,
        onTextChange: Function1<*, *>,
    ) : this(2, state, onAction, context, onTextChange, text)

    /**
     * Keeps the slots in parameter order, so kind 0 expects extra to be a MutableState<Boolean>
     * and kind 1 a List; any other kind passed here reaches the else branch, whose casts expect
     * the kind 2 layout.
     */
    constructor(
        scope: CoroutineScope,
        menuState: MutableState<Boolean>,
        context: Context,
        dream: Dream,
        extra: Any?,
        kind: Int,
    ) : this(kind, scope, menuState, context, dream, extra)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val showEditDialog = p2 as a0.m_2
            val flags = (p3 as Number).toInt()
            // Example: flags 16 gives 16 and 0x51 = 16, so when B() also returns true only R()
            // runs; flags 17 gives 17, and the two items are passed whatever B() returns.
            if ((flags and 0x51) == 16 && (showEditDialog as a0.q_2).B()) {
                (showEditDialog as a0.q_2).R()
            } else {
                val onRequestDelete = scope as CoroutineScope
                val menuState = target as MutableState<Boolean>
                val dream = onDismiss as Dream
                val resultState = onClick as MutableState<Boolean>
                // Index 0 makes ExportDreamAction launch the PDF job and index 1 below the text
                // job; both share the same scope, menu state, dream and result state.
                X.l_2.b(
                    ExportMenuItems.pdfLabel,
                    ExportDreamAction(onRequestDelete, menuState, context, dream, resultState, 0),
                    null, null, null, false, null, null, null,
                    showEditDialog,
                    6,
                )
                X.l_2.b(
                    ExportMenuItems.textLabel,
                    ExportDreamAction(onRequestDelete, menuState, context, dream, resultState, 1),
                    null, null, null, false, null, null, null,
                    showEditDialog,
                    6,
                )
            }
            Unit
        }
        1 -> {
            val showEditDialog = p2 as a0.m_2
            val flags = (p3 as Number).toInt()
            if ((flags and 0x51) == 16 && (showEditDialog as a0.q_2).B()) {
                (showEditDialog as a0.q_2).R()
            } else {
                val onRequestDelete = scope as CoroutineScope
                val menuState = target as MutableState<Boolean>
                val dream = onDismiss as Dream
                val items = onClick as List<*>
                // Both items get the same dream and item list; only the index 0 or 1 given to
                // DreamListMenuAction differs.
                X.l_2.b(
                    DreamListMenuItems.firstItemText,
                    DreamListMenuAction(onRequestDelete, menuState, context, dream, items, 0),
                    null, null, null, false, null, null, null,
                    showEditDialog,
                    6,
                )
                X.l_2.b(
                    DreamListMenuItems.secondItemText,
                    DreamListMenuAction(onRequestDelete, menuState, context, dream, items, 1),
                    null, null, null, false, null, null, null,
                    showEditDialog,
                    6,
                )
            }
            Unit
        }
        else -> {
            val insets = p1 as D.C_2
            val showEditDialog = p2 as a0.m_2
            val flags = (p3 as Number).toInt()
            // When neither the 2 nor the 4 value is set, 4 is added if g(insets) returns true,
            // else 2. Example: flags 0 becomes 4 or 2, and 4 and 0x13 is 0 while 2 and 0x13 is 2,
            // never 18, so the else branch always runs in that case.
            val modifier = if ((flags and 6) == 0) flags or (if ((showEditDialog as a0.q_2).g(insets)) 4 else 2) else flags
            if ((modifier and 0x13) == 18 && (showEditDialog as a0.q_2).B()) {
                (showEditDialog as a0.q_2).R()
            } else {
                val checkUpdateState = m0.o_2.a
                val modifier3 = androidx.compose.foundation.layout.a_2.p(checkUpdateState, 0.0f, 0.0f, 0.0f, 32, 7)
                R2_2.b(
                    Ac.m_2.v(2131887183).R(context),
                    modifier3,
                    0L, 0L,
                    null, null, null,
                    0L,
                    null, null,
                    0L, 0, false, 0, 0,
                    null,
                    ((showEditDialog as a0.q_2).k(T2_2.b) as S2_2).b,
                    showEditDialog,
                    48, 0,
                    65532,
                )
                val text = onClick as String
                val onTextChange = onDismiss as Function1<*, *>
                val state = scope as r7.b_2
                // text, state and onTextChange are bundled with the index 5 in R3.i_2 and passed
                // inside i0.c_2.e.
                n7.a_2.a(
                    i0.c_2.e(1540954242, showEditDialog, R3.i_2(text, state, onTextChange, 5)),
                    showEditDialog,
                    6,
                )
                // The second argument is true only while state.f is non-null; the flags keep the
                // 2, 4 and 8 values of modifier and OR in 0x180180, so modifier 4 gives 0x180184.
                androidx.compose.animation.b_2.b(
                    insets,
                    state.f != null,
                    androidx.compose.foundation.layout.c_2.e(checkUpdateState, 1.0f),
                    null, null, null,
                    i0.c_2.e(-1605745018, showEditDialog, K3.k(7, state, context)),
                    showEditDialog,
                    (modifier and 0xe) or 0x180180,
                    28,
                )
                // target holds the onAction callback from the kind 2 constructor and is passed
                // together with state.c and the value of state.d.R(context).
                app.ui.links.D_2.a(
                    null, state.d.R(context),
                    state.c,
                    target as () -> Unit,
                    null,
                    null,
                    showEditDialog, 0,
                    49,
                )
            }
            Unit
        }
    }

}
