/*
 * Reads the stored account profile and puts its first name into a Compose state, or null when no
 * profile is stored.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.AccountProfile
import com.galveren.app.core.util.UserPrefsRepository

suspend fun loadFirstName(repository: UserPrefsRepository, firstNameState: MutableState<String?>) {
    val profile: AccountProfile? = repository.readAccountProfile()
    firstNameState.value = profile?.firstName
}
