/*
 * Holds the auth screen state and the dependencies that the sign-in and recovery actions use.
 * Those actions receive this view model, write mutableUiState directly and call its repositories.
 * The UI reads only uiState.
 */
package app.auth2

import androidx.lifecycle.ViewModel
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.AuthRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.IAnalysisRepository
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AuthViewModel @Inject constructor(
    authRepository: AuthRepository,
    internal val accountRepository: AccountRepository,
    internal val dreamRepository: DreamRepository,
    internal val analysisRepository: IAnalysisRepository,
    internal val userPreferencesManager: UserPrefsRepository,
    internal val tokenManager: AuthTokenStore,
    internal val sessionManager: SecureSessionStore,
) : ViewModel() {
    /**
     * Starts idle, signed out and with no error. Every action sets isLoading first and clears it
     * on each branch that completes.
     */
    internal val mutableUiState = MutableStateFlow(AuthUiState(isLoading = false, isAuthenticated = false, error = null))

    val uiState: StateFlow<AuthUiState> = mutableUiState.asStateFlow()

    /**
     * Clears only the error, so a shown message can be dismissed without undoing a finished
     * sign-in.
     */
    fun resetState() {
        mutableUiState.update { it.copy(error = null) }
    }
}
