/*
 * Holds a shared primary button composable.
 */
package app.subscription

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ColorPalette

/** Buttons shared by the subscription and feedback screens. */
object SubscriptionButtons {
    /** The main action of a screen; while [loading] it shows a spinner beside the label. */
    @Composable
    fun PrimaryButton(label: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean) {
        // enabled is separate from loading, so a loading button still takes taps unless the caller
        // also passes enabled false.
        Button(onClick = onClick, modifier = modifier, enabled = enabled) {
            // The 16 dp white spinner leads the label, which stays visible.
            if (loading) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = ColorPalette.white, strokeWidth = 2.dp)
            Text(label)
        }
    }
}
