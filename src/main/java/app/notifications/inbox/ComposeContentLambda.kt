/*
 * Wraps the code field in a composable lambda and runs it with the caller's composer, so it can be
 * stored and passed as a plain two-argument function. The field is controlled: every keystroke is
 * written back to the code input state, and the shown value is read from there. It is flagged as
 * an error whenever the ui state's errorMessage is not null.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.verification.VerificationUiState
import app.verification.input.CodeInputState
import com.galveren.app.R

/**
 * Content lambda of the verification card (kind 8, the one the app builds): the code field, bound to
 * the code input state and focused through the focus requester; it shows an error while the state has one.
 */
class ComposeContentLambda(
    @JvmField val state: VerificationUiState,
    @JvmField val codeInput: CodeInputState,
    @JvmField val focusRequester: FocusRequester,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The focus requester is only attached once this lambda has been composed, so a request for
     * focus must come after composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            OutlinedTextField(
                value = codeInput.code,
                onValueChange = { codeInput.code = it },
                label = { Text(stringResource(R.string.verification_code_label)) },
                isError = state.errorMessage != null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
