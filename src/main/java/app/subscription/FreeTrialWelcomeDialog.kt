/*
 * Shows a one-button alert dialog on the card background; every way of closing it goes through the
 * single onDismiss callback the caller passes.
 */
package app.subscription

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * The free-trial welcome (NavigationScreen shows it while showFreeTrialWelcomeDialog is set): 🎉,
 * the title, the trial text and the close button, the four pieces of
 * ScreenComposables/ToastComposables (left out: Java bodies on minified names).
 */
@Composable
fun FreeTrialWelcomeDialog(onDismiss: () -> Unit) {
    // onDismiss serves both a tap outside or back press and the close button, and no dismiss
    // button is given, so the caller handles every close in one place.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // The icon has no description because the text beside it already names the button
                // for accessibility.
                Icon(Icons.Default.Close, contentDescription = null, tint = ColorPalette.paleLilac)
                Text(stringResource(R.string.free_trial_close), color = ColorPalette.paleLilac)
            }
        },
        icon = { Text("🎉", fontSize = 36.sp) },
        title = { Text(stringResource(R.string.free_trial_welcome_title), color = ColorPalette.white, fontWeight = FontWeight.Bold) },
        text = { Text(stringResource(R.string.free_trial_welcome_text), color = ColorPalette.paleLilac, textAlign = TextAlign.Center) },
        containerColor = AppColors.cardBackground,
    )
}
