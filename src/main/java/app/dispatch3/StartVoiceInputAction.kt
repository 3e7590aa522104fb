/*
 * Starts speech recognition for the dream form in the cached app language. It maps the language
 * code to a locale and routes the speech controller's result and error callbacks to the view
 * model. It then creates a new SpeechRecognizer bound to the controller's listener and starts
 * listening with free-form, partial-result extras. If starting throws, the error goes through the
 * controller's error callback and listening stays off.
 */
package app.dispatch3

import android.content.Intent
import android.speech.SpeechRecognizer
import com.galveren.app.R

data class StartVoiceInputAction(
    private val viewModel: AnalysisViewModel
) {
    suspend operator fun invoke() {
        // With no provider or no cached language, German is used. Any code not listed below, for
        // example "it", also maps to "de-DE".
        val language = viewModel.getLanguageProvider()?.getCachedLanguage() ?: "de"
        val locale = when (language) {
            "en" -> "en-US"
            "es" -> "es-ES"
            "fr" -> "fr-FR"
            "cs" -> "cs-CZ"
            "ru" -> "ru-RU"
            else -> "de-DE"
        }
        
        val controller = viewModel.getSpeechController() ?: return
        // This guard stops a second recognizer from being created while one session is still
        // listening.
        if (controller.isListening.value) return

        // Callbacks are bound before reset()
        controller.setOnResult {
            viewModel.onSpeechResult(it)
            Unit
        }
        
        controller.setOnError {
            viewModel.onSpeechError(it)
            Unit
        }

        controller.reset()

        val context = controller.context
        // A new recognizer is created on every invocation and handed to the controller, which then
        // owns it.
        val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer.setRecognitionListener(controller.getListener())
        controller.setRecognizer(speechRecognizer)

        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
            putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
            putExtra("android.speech.extra.LANGUAGE", locale)
            putExtra("android.speech.extra.LANGUAGE_PREFERENCE", locale)
            // Together with the two extras above, this limits results to the chosen locale only.
            putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", true)
            putExtra("android.speech.extra.PARTIAL_RESULTS", true)
            // Partial results feed partialText as speech comes in, and up to 5 candidate
            // transcriptions are requested.
            putExtra("android.speech.extra.MAX_RESULTS", 5)
        }

        try {
            controller.getRecognizer()?.startListening(intent)
            // The listening flag is set only if startListening does not throw. If getRecognizer()
            // returns null, the call is skipped but the flag is still set.
            controller.isListening.value = true
            controller.partialText.value = ""
        } catch (e: Exception) {
            // This uses the error callback bound above, so the failure reaches
            // viewModel.onSpeechError.
            controller.getOnError()?.invoke(
                context.getString(R.string.dream_aura_speech_error, e.message ?: "")
            )
            controller.isListening.value = false
        }
    }
}
