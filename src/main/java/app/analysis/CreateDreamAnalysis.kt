/*
 * Creates an analysis of one type for a dream and records each step in _uiState. It reads the
 * dream once from the repository and rejects content shorter than 10 characters. Otherwise it
 * calls the analysis repository and stores either the analysis or a mapped user error. On success
 * and error, isLoading is cleared in the same copy that stores the outcome.
 */
package app.analysis

import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.core.util.FormatArgsError
import kotlinx.coroutines.flow.first

internal suspend fun AnalysisViewModel.createDreamAnalysis(dreamId: String, type: AnalysisType) {
    // Clears any earlier error and closes the preflight dialog before work starts. bmaNoBioData is
    // set to true here and again on every repository outcome except Loading.
    _uiState.value =
        _uiState.value.copy(
            isLoading = true,
            error = null,
            showPreflightDialog = false,
            bmaNoBioData = true,
        )

    val dream = dreamRepository.getDreamById(dreamId).first()
    // A missing dream yields empty content, which then fails the length check below.
    val dreamContent = dream?.content ?: ""

    // Dreams shorter than 10 characters are not analysed
    if (dreamContent.length < 10) {
        _uiState.value =
            _uiState.value.copy(
                isLoading = false,
                error = FormatArgsError(R.string.analysis_min_dream_required),
            )
        return
    }

    val result = analysisRepository.createAnalysis(dreamId, dreamContent, type)

    when (result) {
        is Result.Success -> {
            _uiState.value =
                _uiState.value.copy(
                    isLoading = false,
                    analysis = result.data,
                    bmaNoBioData = true,
                )
        }
        is Result.Error -> {
            val cause = result.exception
            // Turns the repository message and exception into the error type the UI shows.
            val userMessage = ErrorMessageMapper.fromMessage(result.message, cause)
            _uiState.value =
                _uiState.value.copy(
                    isLoading = false,
                    error = userMessage,
                    bmaNoBioData = true,
                )
        }
        is Result.Loading -> {
            // A Loading result leaves isLoading true, with no analysis or error set.
            _uiState.value = _uiState.value.copy(isLoading = true)
        }
    }
}
