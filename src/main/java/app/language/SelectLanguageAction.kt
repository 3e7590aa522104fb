/*
 * Runs a language choice as a click callback. It raises the busy flag at once, stores the option's
 * code through the preferences in the given scope, then clears busy, hides the list and sets the
 * result flag.
 */
package app.language

import androidx.compose.runtime.MutableState
import app.language.settings.LanguageOption
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A language row's click: stores the language (busy meanwhile), then closes the list and marks
 * the change done, as LanguageSection does after setLanguage.
 */
class SelectLanguageAction(
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val prefs: UserPrefsRepository,
    private val option: LanguageOption,
    private val busyState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Busy is set before the launch, so the UI can show it even before the coroutine starts.
        busyState.value = true
        scope.launch {
            prefs.setLanguage(option.code)
            busyState.value = false
            visibleState.value = false
            resultState.value = true
        }
    }
}
