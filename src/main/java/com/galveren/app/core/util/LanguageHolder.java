/*
 * Holds the current language code in a static MutableStateFlow that starts as "de"; language is
 * its read-only view, and getCurrentLanguage returns the value it holds now.
 */
package com.galveren.app.core.util;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LanguageHolder {

    private static final String DEFAULT_LANGUAGE = "de";
    public static final MutableStateFlow _language = StateFlowKt.MutableStateFlow(DEFAULT_LANGUAGE);
    public static final StateFlow language = FlowKt.asStateFlow(_language);

    public static String getCurrentLanguage() {
        return (String) _language.getValue();
    }
}
