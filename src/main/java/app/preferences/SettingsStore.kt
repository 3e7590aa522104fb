/*
 * Stores a single integer, the chosen option index, under "selected_option"; apply() writes
 * asynchronously, so the caller never sees a failure.
 */
package app.preferences

import android.content.Context

/** Keeps which option of the settings' two-option menu was chosen, in the "settings" preferences. */
class SettingsStore {
    fun setSelectedOption(context: Context, index: Int) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("selected_option", index).apply()
    }
}
