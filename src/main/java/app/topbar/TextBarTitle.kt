/*
 * Shows a top-bar text button from a string resource, with a non-composable entry point that takes
 * the composer explicitly and runs the private composable in the caller's composition.
 */
package app.topbar

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * A top bar text action in the lowered call form (composer and changed flags last): the string
 * [resId] in [tint] as a text button that runs [action]; [selected] enables it.
 */
fun TextBarTitle(resId: Int, selected: Boolean, tint: Color, action: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { TextBarTitleButton(resId, selected, tint, action) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun TextBarTitleButton(resId: Int, selected: Boolean, tint: Color, action: () -> Unit) {
    // When selected is false the button is disabled and taps do not reach action.
    TextButton(onClick = action, enabled = selected) {
        Text(text = stringResource(resId), color = tint)
    }
}
