/*
 * Stores the arguments for one of five composable calls so they can be run later as a (composer,
 * changed) function, with notionType choosing the call. The secondary constructors fix notionType
 * to 0, 3 or 2 and store the callback, color helper or composer state in target. Type 1 and any
 * other value need the primary constructor. invoke casts target to the type its branch expects, so
 * a mismatched target throws ClassCastException.
 */
package app.survey

import androidx.compose.ui.Modifier
import app.colors.ColorViews
import app.compose.graphics.ColorHelper
import app.data.FontRequestCallback
import app.forms.AppComponents
import app.forms.ButtonState
import app.forms.ComposerState
import app.panels.PanelViews
import app.payment.PaymentSession
import app.sessions.SessionViews

class ComposableContent(
    val target: Any,
    val viewportWidth: Boolean,
    val modifier: Modifier,
    val viewportHeight: Int,
    val flags: Int,
    val notionType: Int,
) : (a0.m_2, Int) -> Unit {

    /**
     * The parameter order differs from the primary constructor, and onClick is stored as target.
     */
    constructor(
        viewportHeight: Int,
        viewportWidth: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        flags: Int,
    ) : this(onClick, viewportWidth, modifier, viewportHeight, flags, 0)

    constructor(
        viewportWidth: Boolean,
        viewportHeight: Int,
        colorHelper: ColorHelper,
        modifier: Modifier,
        flags: Int,
    ) : this(colorHelper, viewportWidth, modifier, viewportHeight, flags, 3)

    constructor(
        viewportWidth: Boolean,
        state: ComposerState,
        viewportHeight: Int,
        modifier: Modifier,
        flags: Int,
    ) : this(state, viewportWidth, modifier, viewportHeight, flags, 2)

    override fun invoke(composer: a0.m_2, changed: Int) {
        when (this.notionType) {
            0 -> FontRequestCallback.SelectableItem(
                this.viewportHeight,
                this.viewportWidth,
                this.target as () -> Unit,
                this.modifier,
                composer,
                a0.c_2.w(this.flags or 1),
            )

            // Unlike branches 0, 2 and 3, this branch and the else branch pass viewportHeight with
            // bit 0 set through a0.c_2.w, and they pass flags as a separate trailing argument.
            1 -> AppComponents.StateButton(
                this.target as ButtonState,
                this.viewportWidth,
                this.modifier,
                composer,
                a0.c_2.w(this.viewportHeight or 1),
                this.flags,
            )

            2 -> PanelViews.StatePanel(
                this.viewportWidth,
                this.target as ComposerState,
                this.viewportHeight,
                this.modifier,
                composer,
                a0.c_2.w(this.flags or 1),
            )

            3 -> ColorViews.ColorOption(
                this.viewportWidth,
                this.viewportHeight,
                this.target as ColorHelper,
                this.modifier,
                composer,
                a0.c_2.w(this.flags or 1),
            )

            else -> SessionViews.SessionCard(
                this.target as PaymentSession,
                this.viewportWidth,
                this.modifier,
                composer,
                a0.c_2.w(this.viewportHeight or 1),
                this.flags,
            )
        }
    }

}
