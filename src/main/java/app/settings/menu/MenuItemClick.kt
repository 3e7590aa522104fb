/*
 * A click handler bound to one menu entry's index, holding the scope, context and store that the
 * write needs.
 */
package app.settings.menu

import android.content.Context
import app.preferences.SettingsStore
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click on item index of the two-option menu: closes the menu, then stores the choice. */
class MenuItemClick(
    @JvmField val scope: CoroutineScope,
    @JvmField val menuState: MutableState<Any?>,
    @JvmField val context: Context,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The menu closes synchronously, before the write is launched, so it disappears without
        // waiting for the store.
        menuState.value = false
        scope.launch { settingsStore.setSelectedOption(context, index) }
    }
}
