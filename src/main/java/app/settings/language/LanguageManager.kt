/*
 * Switches the app language: ApplyLanguageCoroutine stores the pending code in the preferences
 * repository, then hands it to LanguageManager, which changes the process-wide default Locale. Two
 * MutableStates tie the coroutine to the picker's UI.
 */
package app.settings.language

import com.galveren.app.core.util.UserPrefsRepository
import androidx.compose.runtime.MutableState
import java.util.Locale

/** Applies a chosen language code to the running process (the activity takes it on its restart). */
class LanguageManager {
    fun apply(code: String) {
        Locale.setDefault(Locale.forLanguageTag(code))
    }
}

/**
 * The language picker's confirm (SubscriptionGateAction kind 2): stores the pending code, applies it
 * and asks for the restart; without a pending code nothing changes.
 */
class ApplyLanguageCoroutine(
    private val prefs: UserPrefsRepository,
    private val languageManager: LanguageManager,
    private val pendingLangCode: MutableState<String?>,
    private val showRestartDialog: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val code = pendingLangCode.value ?: return
        prefs.setLanguage(code)
        languageManager.apply(code)
        // With the pending code cleared, a repeated invoke returns at the first line instead of
        // applying the code again.
        pendingLangCode.value = null
        showRestartDialog.value = true
    }
}
