/*
 * Builds a text summary of the non-blank preflight answers and saves the raw answers. It then runs
 * the analysis with that summary and the preflight currently held in _uiState.
 */
package app.analysis

import com.galveren.app.core.data.model.AnalysisType

internal suspend fun AnalysisViewModel.savePreflightAnswers(
    answers: Map<String, String>,
    wakeAffect: String,
    dreamId: String,
    type: AnalysisType,
) {
    val summaryParts = mutableListOf<String>()
    if (wakeAffect.isNotBlank()) summaryParts.add("[wake-affect]: ${wakeAffect.trim()}")
    answers.forEach { (q, a) -> if (a.isNotBlank()) summaryParts.add("$q -> ${a.trim()}") }
    // For example, wakeAffect " calm " with answers {"a" to "b", "c" to " "} gives "[wake-affect]:
    // calm\na -> b". When nothing is non-blank, the summary is null.
    val summary = if (summaryParts.isEmpty()) null else summaryParts.joinToString("\n")

    // Persist the raw answers before running the analysis
    analysisRepository.savePreflightAnswers(dreamId, wakeAffect, answers)

    val preflight = _uiState.value.preflight
    runAnalysis(dreamId, type, humanFollowupSummary = summary, explicitPreflight = preflight)
}
