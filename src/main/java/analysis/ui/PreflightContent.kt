/*
 * Wraps one of two composable calls, with their arguments, as a (Composer, Int) function: a
 * preflight dialog or a coloured text label. Each public constructor fixes the kind and stores its
 * arguments in shared fields. invoke casts the fields back and calls the matching composable, with
 * flags derived from the stored changedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package analysis.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.common.LabelStyle
import com.galveren.app.core.network.dto.AnalyzePreflightResponse

/**
 * The fields change meaning with kind. For kind 0, payload is the preflight response, modifier is
 * the content function and onAction is the action. For kind 1, payload is the text, modifier is
 * the Modifier and onAction is the LabelStyle.
 */
class PreflightContent private constructor(
    private val kind: Int,
    private val color: Long,
    private val changedFlags: Int,
    private val payload: Any?,
    private val modifier: Any?,
    private val onAction: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * color holds a packed Color value as a Long. Kind 0 rebuilds the Color from it through
     * toULong, and kind 1 passes the Long on unchanged.
     */
    constructor(
        preflight: AnalyzePreflightResponse,
        color: Long,
        content: Function2<*, *, *>,
        onAction: () -> Unit,
        changedFlags: Int,
    ) : this(0, color, changedFlags, preflight, content, onAction)

    constructor(
        text: String,
        modifier: Modifier,
        color: Long,
        style: LabelStyle,
        changedFlags: Int,
    ) : this(1, color, changedFlags, text, modifier, style)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val preflight = payload as AnalyzePreflightResponse
                // The flags come only from the stored changedFlags, with the lowest bit set,
                // passed through updateChangedFlags; the else branch derives them the same way.
                val changed = updateChangedFlags(changedFlags or 0x1)
                // The preflight dialog (AnalysisScreen.kt), run with this lambda's composer.
                val content: @Composable () -> Unit = { PreflightContent(
                    preflight,
                    Color(color.toULong()),
                    modifier as (AnalyzePreflightResponse, List<String>) -> Unit,
                    onAction as () -> Unit,
                ) }
                (content as (Composer, Int) -> Unit)(composer, changed)
            }
            else -> {
                val text = payload as String
                val changed = updateChangedFlags(changedFlags or 0x1)
                app.text.ColoredText(text, modifier as Modifier, color, onAction as LabelStyle, composer, changed)
            }
        }
    }
}
