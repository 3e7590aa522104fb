/*
 * Scrolls back by 300 pixels over a 300 ms animation, stopping at the top; from 200 it animates to
 * 0.
 */
package com.galveren.app.feature.aether

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import w.z_2

suspend fun AetherScrollBackwardAction(scrollState: ScrollState) {
    val newPos = (scrollState.value - 300).coerceAtLeast(0)
    scrollState.animateScrollTo(newPos, tween(300, easing = z_2.a))
}
