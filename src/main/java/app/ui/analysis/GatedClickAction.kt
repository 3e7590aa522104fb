/*
 * Click handler that opens a menu by setting its state to true when allowed, and otherwise calls
 * the gating callback instead.
 */
package app.ui.analysis

import androidx.compose.runtime.MutableState

internal class GatedClickAction(
    private val kind: Int,
    private val allowed: Boolean,
    private val onGated: () -> kotlin.Unit,
    private val showMenuState: MutableState<Boolean>
) : () -> kotlin.Unit {

    override fun invoke() {
        if (allowed) {
            showMenuState.value = true

        } else {
            onGated()
        }
    }
}
