/*
 * Routes a string into the view model by kind: 0 forwards typed content, 1 merges a final
 * transcript, and any other kind ends recording with the text as the error.
 */
package app.dispatch3

import com.galveren.app.core.util.DynamicString
import kotlin.jvm.functions.Function1

class TextInputHandler(
    private val viewModel: AnalysisViewModel,
    private val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        when (kind) {
            0 -> {
                // Input over 2000 characters is dropped rather than cut, so the previous content
                // stays.
                if (text.length <= 2000)
                        viewModel.onContentChanged(text)
            }

            1 -> {
                // Appends the final transcript to the existing content and stops recording.
                val uiState = viewModel.state
                val content = uiState.value.content
                val newContent = if (!content.isBlank()) "$content $text".trim() else text
                uiState.value = uiState.value.copy(
                    content = newContent,
                    interimTranscript = "",
                    isRecording = false,
                )
            }

            else -> {
                val uiState = viewModel.state
                uiState.value = uiState.value.copy(isRecording = false, error = DynamicString(text))
            }
        }
    }
}
