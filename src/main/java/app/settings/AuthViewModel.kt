/*
 * Holds the profile screen's state, while each job runs in its own coroutine class that receives
 * this instance and is invoked once. Loading the profile and observing the dreams start in init,
 * and saving the e-mail is launched in viewModelScope. Clearing the local profile and deleting the
 * account are suspend calls that run in the caller's coroutine. All of these read or update the
 * one uiState flow, which starts as a default ProfileUiState.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.SecureSessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The profile/settings screen's view model: loads the account profile, keeps the dream statistics
 * current, saves the recovery e-mail, logs out (clears the local profile) and deletes the account.
 * Each job is one of the coroutine classes beside this file.
 */
class AuthViewModel(
    val repository: AccountRepository,
    val dreamDao: DreamRepository,
    val tokenManager: AuthTokenStore,
    val sessionManager: SecureSessionStore,
) : ViewModel(), KoinComponent {
    /**
     * It is public and mutable, so the coroutine classes outside this class can update it
     * directly.
     */
    val uiState = MutableStateFlow(ProfileUiState())

    /** The secure session store, whose prefs also hold the recovery code (unique_string). */
    val preferences: SecureSessionStore get() = sessionManager

    /**
     * These are two separate coroutines, so observing the dreams does not wait for the profile
     * load, and both are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch { LoadProfileCoroutine(this@AuthViewModel)() }
        viewModelScope.launch { ObserveDreamsCoroutine(this@AuthViewModel)() }
    }

    /** A text of the app's resources, in the app's language. */
    fun getString(resId: Int): String = get<Context>().getString(resId)

    fun saveRecoveryEmail(email: String) {
        viewModelScope.launch { SaveRecoveryEmailCoroutine(this@AuthViewModel, email)() }
    }

    fun clearError() {
        uiState.update { it.copy(error = null) }
    }

    /**
     * Nothing is launched here: the job runs in the caller's coroutine and returns only when it
     * has finished.
     */
    suspend fun clearLocalProfile() = ClearLocalProfileCoroutine(this)()

    suspend fun deleteAccount() = DeleteAccountCoroutine(this)()
}
