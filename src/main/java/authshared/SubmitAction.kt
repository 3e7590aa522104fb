/*
 * Starts one recovery request per click: it reads the tab choice and both fields, trims them, and
 * launches the matching call in the view model's scope.
 */
package authshared

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.auth2.AuthViewModel
import app.auth2.sendRecoveryEmail
import app.auth2.verifyRecoveryCode
import kotlinx.coroutines.launch

/**
 * The recovery card's submit (kind 1): the code tab restores by the recovery code, the e-mail tab
 * by the recovery e-mail, each trimmed.
 */
class SubmitAction(
    private val viewModel: AuthViewModel,
    private val useEmailState: MutableState<Any?>,
    private val codeState: MutableState<Any?>,
    private val emailState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // All three values are read before launching, so the request uses what was on screen at
        // the click.
        val useEmail = useEmailState.value as Boolean
        val code = (codeState.value as String).trim()
        val email = (emailState.value as String).trim()
        viewModel.viewModelScope.launch {
            if (useEmail) sendRecoveryEmail(viewModel, email) else verifyRecoveryCode(viewModel, code)
        }
    }
}
