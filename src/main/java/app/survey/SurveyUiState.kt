package app.survey

/** The survey screen's state; [data2] holds the answers by question key ("q1" to "q17"). */
data class SurveyUiState(
    val data2: Map<String, Any> = emptyMap(),
    val isSubmitting: Boolean = false,
    val error: String? = null,
)
