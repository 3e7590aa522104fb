/*
 * Wraps a Material AlertDialog in a plain function that takes a Composer and a changed value
 * instead of being @Composable itself. Callers holding an explicit composer can use it to show a
 * message with one confirming button.
 */
package app.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Message dialogs in the lowered call form the dream editor uses (composer and changed flags last). */
object MessageDialogs {
    /**
     * A dialog with [title], [message] and one [confirmLabel] button; the button and a dismiss
     * both run [onConfirm] (the editor's error dialog, whose action clears the error).
     */
    @Suppress("UNUSED_PARAMETER")
    fun MessageDialog(
        icon: Any?, title: String, message: String, confirmLabel: String, onConfirm: () -> Unit,
        modifier: Any?, composer: Composer, changed: Int,
    ) {
        // Both a dismiss and the button call onConfirm, so the dialog goes away only when the
        // caller stops showing it.
        val content: @Composable () -> Unit = {
            AlertDialog(
                onDismissRequest = onConfirm,
                title = { Text(title) },
                text = { Text(message) },
                confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
            )
        }
        // The cast lets the @Composable lambda be invoked directly with the given composer, with 0
        // as its changed value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
