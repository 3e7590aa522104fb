/*
 * Saves the dream and then starts its analysis. It trims the content and derives tags, a lucidity
 * score and lucid/recurring flags, then creates the dream and records its id and the requested
 * analysis type in form state. A preflight call then chooses the next step. If preflight returns
 * association questions or a wake-affect question, the form shows the association step and keeps
 * the preflight for a later retry. Otherwise analysis runs at once, with the preflight data if it
 * succeeded or without it if not.
 */
package app.dispatch3

import analytics.AnalyticsLogger
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.DreamLucidityScorer
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.feature.aether.DreamTagRegistry

data class SubmitDreamAction(
    private val viewModel: AnalysisViewModel,
    private val formState: SyteDexUiState,
    private val analysisType: AnalysisType,
    private val fallbackTitle: String
) {
    suspend operator fun invoke() {
        viewModel.updateFormState {
            formState.copy(isLoading = true, error = null)
        }

        val content = formState.content.trim()
        val tags = DreamTagRegistry.suggestTags(content)
        val suggestedLucidity = DreamLucidityScorer.scoreLucidity(content)
        // A lucid flag set by the user is always kept. Otherwise a score of 0.5 marks the dream
        // lucid, while 0.49 does not.
        val suggestedLucid = formState.isLucid || suggestedLucidity >= 0.5f
        // Each element holds one earlier dream's tags. With new tags {a,b,c,d}, an earlier dream
        // tagged a,b,c counts as recurring, while one tagged a,b does not. Fewer than 3 new tags
        // skips the overlap check.
        val recentTags = viewModel.dreamRepository.getRecentDreamTagsForRecurring()
        
        // Recurring if a recurrence pattern matches or an earlier dream shares at least 3 tags
        val suggestedRecurring = formState.recurring || DreamLucidityScorer.recurrencePatterns.any { it.containsMatchIn(content) } || 
                                 (tags.size >= 3 && tags.toSet().let { tagSet -> recentTags.any { dreamTags -> dreamTags.count { it in tagSet } >= 3 } })

        val title = if (formState.title.trim().isBlank()) fallbackTitle else formState.title.trim()

        val dreamInput = DreamInput(
            title = title,
            content = content,
            mood = formState.mood,
            tags = tags,
            isLucid = suggestedLucid,
            recurring = suggestedRecurring,
            intensity = formState.intensity,
            clarity = formState.clarity,
            lucidityScore = suggestedLucidity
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
                val wordCount = dream.content.split(Regex("\\s+")).size
                AnalyticsLogger.captureFiltered("dream_created", mapOf("word_count" to wordCount))
                // isLoading is not cleared here, so the form stays loading through preflight.
                viewModel.updateFormState { 
                    it.copy(
                        savedDreamId = dream.id,
                        pendingType = analysisType
                    )
                }
                
                // Preflight uses the content as returned in the created dream, not the form's
                // content.
                val preflightResult = viewModel.analysisRepository.preflight(dream.id, dream.content)
                when (preflightResult) {
                    is Result.Success -> {
                        val pre = preflightResult.data
                        // A null or blank wake-affect question does not count, so only non-empty
                        // questions stop the flow for user input.
                        val shouldShowAssociation = pre.associationQuestions.isNotEmpty() || !pre.wakeAffectQuestion.isNullOrBlank()
                        
                        if (shouldShowAssociation) {
                            // The stored preflight, savedDreamId and pendingType are exactly what
                            // RetryPreflightAction reads later to run the analysis.
                            viewModel.updateFormState {
                                it.copy(
                                    isLoading = false,
                                    showAssociationStep = true,
                                    preflight = pre
                                )
                            }
                        } else {
                            // The preflight data is passed along even though there were no
                            // questions to ask.
                            viewModel.runAnalysis(dream.id, dream.content, analysisType, null, pre)
                        }
                    }
                    is Result.Error, is Result.Loading -> {
                        // Continue without preflight data if preflight does not succeed
                        viewModel.runAnalysis(dream.id, dream.content, analysisType, null, null)
                    }
                }
            }
        }
    }
}
