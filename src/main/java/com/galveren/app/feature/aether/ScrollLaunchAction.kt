/*
 * Function object that launches a coroutine in the given scope running AetherScrollBackwardAction
 * when kind is 0, otherwise AetherScrollForwardAction; invoke returns without waiting.
 */
package com.galveren.app.feature.aether

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollLaunchAction(private val coroutineScope: CoroutineScope, private val scrollState: ScrollState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { coroutineScope.launch { AetherScrollBackwardAction(scrollState) } }
            else -> { coroutineScope.launch { AetherScrollForwardAction(scrollState) } }
        }
    }
}
