/*
 * Frames caller-supplied content as a card inside a dialog, run in the caller's composition
 * through the composer it passes in.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ui.theme.AppColors

/**
 * Lowered call (composer, changed last) of the app's dialog frame: [content] drawn on a card in a
 * dialog; it closes only through the content's own action.
 */
fun showDialog(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    // The empty onDismissRequest means back presses and taps outside the card leave the dialog
    // open.
    val frame: @Composable () -> Unit = {
        Dialog(onDismissRequest = {}) {
            // The card has 20 dp rounded corners on the theme's card background; content is called
            // with the current composer and changed set to 0.
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            ) { content(currentComposer, 0) }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (frame as (Composer, Int) -> Unit)(composer, changed)
}
