/*
 * Draws the verification screen's header, resend row and submit button from plain values and
 * callbacks. Each function wraps its UI in a composable lambda and invokes it directly with the
 * caller's Composer, so the parts join the caller's composition. The values passed in decide what
 * is shown, and taps leave only through the callbacks.
 */
package app.verification.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galveren.app.R

/** The verification content's parts, called in lowered form (composer and $changed last). */
object VerificationViews {

    /** A back button and the title, which says so once the code is verified. */
    fun header(isVerified: Boolean, onBack: () -> Unit, composer: Composer, changed: Int) {
        // The layout lives in this lambda; the cast below runs it with the given composer and a
        // changed mask of 0.
        val content: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.verification_back))
                }
                // One Text switches between the title and done strings, so the header keeps its
                // layout when verification finishes.
                Text(stringResource(if (isVerified) R.string.verification_done else R.string.verification_title))
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Resending waits for the countdown; while it runs the row shows the seconds left. */
    fun resendRow(resendTimer: Int, isLoading: Boolean, onResend: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (resendTimer > 0) {
                // With resendTimer 30 the row shows the countdown string formatted with 30; at 0
                // or below the resend button takes its place.
                Text(stringResource(R.string.verification_resend_in, resendTimer))
            } else {
                // The button is disabled while a check runs, so a resend cannot be started during
                // it.
                TextButton(onClick = onResend, enabled = !isLoading) {
                    Text(stringResource(R.string.verification_resend))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The submit button, enabled through canSubmit; a progress ring replaces its label while loading. */
    fun actionButtons(isLoading: Boolean, canSubmit: Boolean, onSubmit: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Button(onClick = onSubmit, enabled = canSubmit, modifier = Modifier.fillMaxWidth()) {
                // The ring sits inside the same full-width button, so the button keeps its place
                // while loading.
                if (isLoading) CircularProgressIndicator() else Text(stringResource(R.string.verify_call_to_action))
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
