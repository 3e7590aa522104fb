/*
 * Records the user's preflight answers and wake affect, then starts the analysis. save() does
 * nothing unless a dream has already been saved and an analysis type is pending. Otherwise it
 * writes the non-blank answers into the view model state, persists the raw inputs through the
 * repository, and finally runs the analysis with a one-line-per-answer summary and the state's
 * current preflight.
 */
package app.dispatch3

internal class AnalysisPreflightSaver(
    private val owner: AnalysisViewModel,
    private val answers: Map<String, String>,
    private val wakeAffect: String,
) {
    suspend fun save() {
        val currentState = owner.state.value
        // Both checks return silently, so nothing is stored or run.
        val analysisType = currentState.pendingType ?: return
        val dreamId = currentState.savedDreamId ?: return
        val dreamText = currentState.content.trim()

        // Non-blank answers, one per line, passed to the analysis as metadata.
        val summary = buildList {
            val trimmedWakeAffect = wakeAffect.trim()
            if (!trimmedWakeAffect.isNullOrBlank()) add("[wake-affect]: ${trimmedWakeAffect}")
            // Example: answers {"Q1" to " yes ", "Q2" to ""} with a blank wake affect gives "Q1 ->
            // yes"; if nothing is non-blank, the summary is null.
            answers.forEach { (q, a) ->
                if (!a.isNullOrBlank()) {
                    add("${q} -> ${a.trim()}")
                }
            }
        }.takeIf { it.isNotEmpty() }?.joinToString("\n")

        owner.state.value = owner.state.value.copy(
            submittedAnswers = answers.filterValues { !it.isNullOrBlank() },
            submittedWakeAffect = wakeAffect.trim().ifBlank { null },
        )

        owner.analysisRepository.savePreflightAnswers(
            dreamId,
            wakeAffect,
            answers,
        )

        owner.runAnalysis(
            dreamId,
            dreamText,
            analysisType,
            summary,
            owner.state.value.preflight,
        )
    }
}
