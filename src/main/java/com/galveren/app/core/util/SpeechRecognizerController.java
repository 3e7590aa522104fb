package com.galveren.app.core.util;

import android.content.Context;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The dream editor's dictation: holds the platform SpeechRecognizer of the current session, the
 * SpeechRecognitionListener that feeds it back here, the listening flag and partial text that the
 * editor shows, and the handlers that take the final text or an error message.
 */
public final class SpeechRecognizerController {
    private final Context context;
    public final MutableStateFlow<Boolean> isListening = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<String> partialText = StateFlowKt.MutableStateFlow("");
    private final SpeechRecognitionListener listener = new SpeechRecognitionListener(this);
    private SpeechRecognizer recognizer;
    private Function1<String, Unit> onResult;
    private Function1<String, Unit> onError;

    public SpeechRecognizerController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RecognitionListener getListener() {
        return listener;
    }

    public SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public void setRecognizer(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    public Function1<String, Unit> getOnResult() {
        return onResult;
    }

    public void setOnResult(Function1<String, Unit> handler) {
        onResult = handler;
    }

    public Function1<String, Unit> getOnError() {
        return onError;
    }

    public void setOnError(Function1<String, Unit> handler) {
        onError = handler;
    }

    /** The listener's names for the two handlers. */
    public Function1<String, Unit> getOnResultHandler() {
        return onResult;
    }

    public Function1<String, Unit> getOnErrorHandler() {
        return onError;
    }

    /** Ends the previous session before a new recognizer is set; the handlers stay. */
    public void reset() {
        release();
        partialText.setValue("");
    }

    /** Stops and destroys the recognizer; listening ends. */
    public void release() {
        SpeechRecognizer current = recognizer;
        recognizer = null;
        if (current != null) {
            current.cancel();
            current.destroy();
        }
        isListening.setValue(false);
    }
}
