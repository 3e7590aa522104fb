/*
 * Shows the verification state's error text in the theme's error colour inside an animated
 * visibility block; the scope and changed arguments are not used.
 */
package app.components.messages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.verification.VerificationUiState

/** Content of the animated error message (kind 4): the state's error text in the error colour. */
class MessageContentLambda(
    @JvmField val state: VerificationUiState,
    @JvmField val kind: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // state is read as it was captured at construction, and a null errorMessage renders an
        // empty Text instead of nothing.
        val content: @Composable () -> Unit = {
            Text(state.errorMessage ?: "", color = MaterialTheme.colorScheme.error)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
