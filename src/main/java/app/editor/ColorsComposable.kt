/*
 * Supplies a slot content drawn in the editor's colours, as a function of the composer and change
 * mask. kind selects what is drawn, and any kind other than 1 draws nothing.
 */
package app.editor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galveren.app.R
import androidx.compose.ui.res.stringResource
import ui.theme.GalverenColors

/**
 * Composable slot contents of the dream editor drawn in its [colors] (lowered form: composer and
 * changed flags), selected by [kind]: 1 is the text field's placeholder, in the secondary text colour
 * (the field's colours dim it to 0.55 alpha).
 */
class ColorsComposable(
    private val colors: GalverenColors,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (kind) {
                1 -> Text(stringResource(R.string.editor_placeholder), color = colors.textSecondary)
            }
        }
        // The composable lambda is created anew on each call and invoked with the caller's
        // composer and mask, which are passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
