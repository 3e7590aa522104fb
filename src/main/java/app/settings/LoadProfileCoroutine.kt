/*
 * Loads the stored profile through the repository and copies its name, avatar and consent flags
 * into the shared ProfileUiState. Before the call, the state is set to loading with no error and
 * no saved flag. The Success and Error branches end with isLoading false.
 */
package app.settings

import com.galveren.app.R
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.DynamicString
import com.galveren.app.core.util.FormatArgsError
import kotlinx.coroutines.flow.update

internal class LoadProfileCoroutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        val update = { transform: (ProfileUiState) -> ProfileUiState ->
            viewModel.uiState.update(transform)
        }
        // Clearing isSaved and error here keeps a result from an earlier load or save from showing
        // during this load.
        update {
            it.copy(
                isLoading = true,
                isSaved = false,
                error = null
            )
        }
        when (val r = viewModel.repository.loadProfile()) {
            is Result.Success -> {
                val profile = r.data
                // A success with no profile only ends loading. The earlier field values stay in
                // place.
                if (profile == null) {
                    update { it.copy(isLoading = false) }
                } else {
                    // A blank server value falls back to the unique_string preference, or to an
                    // empty string if that key is missing. For example, a server value of " " with
                    // a stored "abc" gives "abc".
                    val uniqueString =
                        if (profile.uniqueString.isBlank())
                            viewModel.preferences.prefs.getString("unique_string", null) ?: ""
                        else profile.uniqueString

                    update {
                        it.copy(
                            isLoading = false,
                            firstName = profile.firstName,
                            lastName = profile.lastName,
                            avatarSymbol = profile.avatarSymbol,
                            privacyAccepted = profile.privacyAccepted,
                            termsAccepted = profile.termsAccepted,
                            ageConfirmed = profile.ageConfirmed,
                            aiAnalysisAccepted = profile.aiAnalysisAccepted,
                            analyticsAccepted = profile.analyticsAccepted,
                            marketingEmailAccepted = profile.marketingEmailAccepted,
                            doNotSell = profile.doNotSell,
                            uniqueString = uniqueString
                        )
                    }
                }
            }

            is Result.Error -> update {
                it.copy(
                    isLoading = false,
                    error = when {
                        // A repository message is shown as it is. Without one, the generic
                        // load-failed resource is used.
                        r.message != null -> DynamicString(r.message)
                        else -> FormatArgsError(R.string.error_load_failed)
                    }
                )
            }

            is Result.Loading -> update { it.copy(isLoading = true) }
        }
    }
}
