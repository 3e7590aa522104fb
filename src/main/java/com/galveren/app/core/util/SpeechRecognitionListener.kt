/*
 * Turns callbacks from Android's SpeechRecognizer into state on a SpeechRecognizerController. The
 * listening flag is cleared on end of speech, error and final results, partial text is mirrored as
 * it arrives, and final text or a localized error message goes to the controller's optional
 * handlers. An empty final result is not passed on.
 */
package com.galveren.app.core.util

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import com.galveren.app.R

internal class SpeechRecognitionListener(
    private val controller: SpeechRecognizerController,
) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    /**
     * The flag clears as soon as the user stops speaking, before onResults or onError arrives.
     */
    override fun onEndOfSpeech() {
        controller.isListening.value = false
    }

    /**
     * Each known error code maps to its own string resource; any other code is formatted into the
     * unknown-error string. The message is dropped when no error handler is set.
     */
    override fun onError(error: Int) {
        controller.isListening.value = false
        val app = controller.context
        val msg =
            when (error) {
                SpeechRecognizer.ERROR_AUDIO -> app.getString(R.string.error_audio)
                SpeechRecognizer.ERROR_CLIENT -> app.getString(R.string.error_client)
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS ->
                    app.getString(R.string.error_permissions)

                SpeechRecognizer.ERROR_NETWORK -> app.getString(R.string.error_network)
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> app.getString(R.string.error_network_timeout)
                SpeechRecognizer.ERROR_NO_MATCH -> app.getString(R.string.error_no_speech)
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> app.getString(R.string.error_busy)
                SpeechRecognizer.ERROR_SERVER -> app.getString(R.string.error_server)
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> app.getString(R.string.error_speech_timeout)
                else -> app.getString(R.string.error_unknown, error)
            }
        controller.onErrorHandler?.invoke(msg)
    }

    /**
     * Only the first candidate is passed on, and partial text is cleared after the handler runs,
     * so the live transcript empties once the final text is delivered.
     */
    override fun onResults(results: Bundle?) {
        controller.isListening.value = false
        val text =
            results
                ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.firstOrNull()
                .orEmpty()
        if (text.isNotEmpty()) controller.onResultHandler?.invoke(text)
        controller.partialText.value = ""
    }

    /**
     * A missing bundle or an empty list sets the partial text to "".
     */
    override fun onPartialResults(partialResults: Bundle?) {
        val text =
            partialResults
                ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.firstOrNull()
                .orEmpty()
        controller.partialText.value = text
    }

    override fun onEvent(
        eventType: Int,
        params: Bundle?,
    ) {}
}
