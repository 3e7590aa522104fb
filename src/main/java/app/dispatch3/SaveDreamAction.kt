/*
 * Saves the dream from the form without running any analysis. It marks the form as loading, builds
 * a DreamInput with suggested tags and a title, and creates the dream through the repository. It
 * then writes the repository result back into form state.
 */
package app.dispatch3

import analytics.AnalyticsLogger
import com.galveren.app.core.repository.Result
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.feature.aether.DreamTagRegistry

data class SaveDreamAction(
    private val viewModel: AnalysisViewModel,
    private val formState: SyteDexUiState,
    private val fallbackTitle: String
) {
    suspend operator fun invoke() {
        viewModel.updateFormState {
            // This copies the formState captured when the action was built, not the live state
            // `it`, so fields changed since then are replaced by that earlier version.
            formState.copy(isLoading = true, error = null)
        }

        val content = formState.content
        // Tags are suggested from the untrimmed content, while the stored content is trimmed.
        val tags = DreamTagRegistry.suggestTags(content)
        // A title made only of whitespace, such as "   ", counts as blank and is replaced by
        // fallbackTitle.
        val title = if (formState.title.trim().isBlank()) {
            fallbackTitle
        } else {
            formState.title.trim()
        }

        val dreamInput = DreamInput(
            title = title,
            content = content.trim(),
            mood = formState.mood,
            tags = tags,
            isLucid = formState.isLucid,
            recurring = formState.recurring,
            intensity = formState.intensity,
            clarity = formState.clarity
        )
        val result = viewModel.dreamRepository.createDream(dreamInput)
        when (result) {
            is Result.Error -> {
                viewModel.updateFormState { it.copy(isLoading = false, error = ErrorMessageMapper.fromMessage(result.message, result.exception)) }
            }
            is Result.Loading -> {
                viewModel.updateFormState { it.copy(isLoading = true) }
            }
            is Result.Success -> {
                val dream = result.data
                // This splits on runs of whitespace, so "flew over  sea" counts 3 words. An empty
                // string still yields one element, so it counts 1.
                val wordCount = dream.content.split(Regex("\\s+")).size
                AnalyticsLogger.captureFiltered("dream_created", mapOf("word_count" to wordCount))
                // On success only createdDreamId is set; the analysis-related fields are left
                // unchanged.
                viewModel.updateFormState { it.copy(isLoading = false, createdDreamId = dream.id) }
            }
        }
    }
}
