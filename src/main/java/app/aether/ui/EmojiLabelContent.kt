/*
 * Stores the arguments of LichtSchattenComponents.statRow as a (Composer, Int) lambda. On
 * invocation the passed changed mask is ignored, and the stored flags, with the lowest bit set, go
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.aether.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class EmojiLabelContent(
    val emoji: String,
    val label: String,
    val count: Int,
    val color: Long,
    val backgroundColor: Long,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        LichtSchattenComponents.statRow(
            emoji,
            label,
            count,
            color,
            backgroundColor,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
