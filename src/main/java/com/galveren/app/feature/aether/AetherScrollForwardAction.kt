/*
 * Scrolls forward by 300 pixels over 300 ms, clamped to maxValue; at 900 with maxValue 1000 it
 * ends at 1000.
 */
package com.galveren.app.feature.aether

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import w.z_2

suspend fun AetherScrollForwardAction(scrollState: ScrollState) {
    val newPos = (scrollState.value + 300).coerceAtMost(scrollState.maxValue)
    scrollState.animateScrollTo(newPos, tween(300, easing = z_2.a))
}
