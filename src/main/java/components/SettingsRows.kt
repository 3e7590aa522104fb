/*
 * Renders three notification-setting rows for callers that pass a Composer and changed flags as
 * the last two arguments. Each method wraps its UI in a composable lambda and invokes it at once
 * with those two values, so the rows join the caller's running composition. The two pickers lay
 * out one SettingRow per enum entry inside a Column.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.notifications.inbox.FrequencyLevel
import app.notifications.inbox.SettingRow
import app.notifications.inbox.VoiceModifier
import com.galveren.app.R
import notifications.NotificationSettingsComposables.label

/**
 * The notification settings rows as ScheduleItemsContent calls them (lowered: composer and changed
 * flags last): a switch row, and radio pickers of the voice and of the frequency.
 */
object SettingsRows {
    fun switchRow(title: String, subtitle: String, checked: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SettingRow(checked, onToggle, title, subtitle, 0)() }
        // The cast works because a @Composable () -> Unit takes a Composer and an Int at runtime,
        // so the caller's changed flags pass through unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** One radio row per voice; [onSelect] gets the chosen [VoiceModifier]. */
    fun valuePickerRow(value: VoiceModifier, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column {
                // value is never null and enum entries are distinct, so exactly one row shows as
                // selected, and rows keep the enum's declaration order.
                for (voice in VoiceModifier.entries) {
                    SettingRow(voice == value, { onSelect(voice) }, label(voice), stringResource(R.string.voice_desc), 1)()
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** One radio row per frequency level; [onSelect] gets the chosen [FrequencyLevel]. */
    fun optionPickerRow(selected: FrequencyLevel, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column {
                // onSelect receives the chosen FrequencyLevel typed as Any?, so the caller must
                // cast it back before use.
                for (level in FrequencyLevel.entries) {
                    SettingRow(level == selected, { onSelect(level) }, label(level), stringResource(R.string.frequency_desc), 1)()
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
