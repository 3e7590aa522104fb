/*
 * Collects the preflight sheet's fixed parts for callers that pass the composer and changed flags
 * explicitly. These are the sheet background as a packed colour Long, the note colour shared with
 * the analysis panel, a bridge from QuestionField to TextInputSection, and the submit button's
 * label as a three-argument function. Each bridge wraps a composable lambda and invokes it as
 * (Composer, Int).
 */
package analysis.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.galveren.app.R
import ui.theme.AppColors

/** The preflight sheet's background (AnalysisFormLambda), the theme's surface as a packed colour. */
val sheetBackground: Long get() = AppColors.surface.value.toLong()

/** The colour of the sheet's PTSD note: the analysis panel's PTSD note colour. */
val noticeColor = ptsdNoteColor

/**
 * One question of the preflight sheet, as lowered code calls it (composer and changed flags last):
 * a labelled text field (TextInputSection).
 */
fun QuestionField(label: String, value: String, onValueChange: (String) -> Unit, composer: Composer, changed: Int) {
    // The label, value and callback go to TextInputSection unchanged; only the composer and
    // changed flags are supplied from outside.
    val content: @Composable () -> Unit = { TextInputSection(label, value, onValueChange) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The preflight sheet's fixed composable parts. */
object PreflightSingletons {
    /** The submit button's label, as lowered code takes a button's content (RowScope, Composer, changed). */
    @JvmField val submitLabel: Function3<RowScope, Composer, Int, Unit> = object : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { Text(text = stringResource(id = R.string.preflight_submit)) }
            // The mask `and 1` keeps only the lowest bit of changed (0b1011 becomes 1), so the
            // wrapped lambda, which takes no parameters, gets no per-parameter flags. The RowScope
            // argument is never passed on.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, changed and 1)
        }
    }
}
