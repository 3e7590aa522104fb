/*
 * Holds fixed arguments for a PlanCard call, so the card can be stored and rendered later by
 * invoking the object inside a composable.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TitledDialogAction(
    private val message: String?,
    private val durationMs: Long,
    private val title: String,
    private val primaryButtonText: String?,
    private val description: String?,
    private val showSecondButton: Boolean,
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The bits of durationMs are reinterpreted as a packed Compose Color value.
        PlanCard(message, Color(durationMs.toULong()), title, primaryButtonText, description, showSecondButton, enabled, onDismiss)
    }
}
