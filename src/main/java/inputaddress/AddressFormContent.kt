/*
 * Lays out the address form body inside outer padding: a label, the caller's header and footer
 * slots in that order, then an action button.
 */
package inputaddress

import R.T2_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import interaction.InteractionHandle
import ui.FloatMath

/**
 * Returns the content lambda rather than composing directly, so the padding is only known when a
 * host calls that lambda.
 */
internal fun AddressFormContent(
    label: String,
    headerSlot: @Composable ColumnScope.() -> Unit,
    footerSlot: @Composable ColumnScope.() -> Unit,
    value: String,
    enabled: Boolean,
    interactionSource: InteractionHandle,
    onClick: () -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    ScrollableColumn(Modifier.padding(innerPadding)) {
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 8.dp),
                style = T2_2.b.current.d,
            )
            headerSlot()
            footerSlot()
            // The object built from interactionSource and onClick is remembered with both as keys,
            // so it is recreated only when either of them changes.
            FloatMath.ActionButton(
                value,
                enabled,
                remember(interactionSource, onClick) { ReminderViewModel(interactionSource, onClick, 1) },
                Modifier.padding(vertical = 16.dp),
            )
        }
    }
}
