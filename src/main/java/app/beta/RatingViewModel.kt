/*
 * Builds a rating report from the stars, the optional review, the current time, the app version,
 * the device model, the SDK level, the cached language and the release mode. It sends the report
 * through RatingClient on the view model scope and exposes progress as one StateFlow of
 * RatingUiState.
 */
package app.beta

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.UserRepository
import com.galveren.app.core.data.model.BetaRatingResponse
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant

/** The rating dialog's state: sending, sent, or the error of the last try. */
data class RatingUiState(
    val isSubmitting: Boolean = false,
    val submitted: Boolean = false,
    val error: String? = null,
)

/**
 * Sends the user's star rating with the device details to the backend; once it is accepted, the
 * rating step counts as done (beta testers' rating, or the feedback offer's rating step).
 */
class RatingViewModel(
    private val userRepository: UserRepository,
    private val ratingClient: RatingClient,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RatingUiState())
    val uiState: StateFlow<RatingUiState> = _uiState.asStateFlow()

    fun submitRating(stars: Int, reviewText: String?) {
        // A call made while isSubmitting is true returns at once, so repeated taps do not send the
        // rating twice.
        if (_uiState.value.isSubmitting) return
        // error is cleared at the start of every try, so the message from an earlier failure
        // disappears while retrying.
        _uiState.update { it.copy(isSubmitting = true, error = null) }
        viewModelScope.launch {
            try {
                // A review of only whitespace, such as "  ", is sent as null; submittedAt is the
                // ISO-8601 text of the current instant.
                ratingClient.submitRating(
                    BetaRatingResponse(
                        stars = stars,
                        reviewText = reviewText?.takeIf { it.isNotBlank() },
                        submittedAt = Instant.now().toString(),
                        appVersion = userRepository.appVersion(),
                        deviceModel = Build.MODEL,
                        androidVersion = Build.VERSION.SDK_INT,
                        locale = userRepository.getCachedLanguage(),
                        releaseMode = ReleaseConfig.mode.name,
                    )
                )
                // Reached only after submitRating returned without throwing; the argument tells
                // the repository whether the app runs in the beta-tester mode.
                userRepository.markRatingSubmitted(ReleaseConfig.mode == ReleaseMode.BETA_TESTER)
                _uiState.update { it.copy(isSubmitting = false, submitted = true) }
            } catch (e: Exception) {
                // Any exception, including RatingClient's HTTP status error and a failure in
                // markRatingSubmitted, ends submitting and stores its message in error; submitted
                // keeps its previous value.
                _uiState.update { it.copy(isSubmitting = false, error = e.message) }
            }
        }
    }
}
