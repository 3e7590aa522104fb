/*
 * Bridges the licht/schatten composables to callers that pass the composer and changed flags
 * explicitly and hand colours over as Long. Each method wraps the composable call in a lambda,
 * converts the colours back to Color, and invokes the lambda as (Composer, Int).
 */
package app.aether.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galveren.app.core.data.model.LichtSchattenData

/**
 * The licht/schatten composables of Theme.kt in the lowered call form (explicit composer and
 * changed flags, colours as raw Color values) that EmojiLabelContent and ScreenContentLambda2 use.
 */
object LichtSchattenComponents {

    /** [statRow] chip: emoji, label and percentage on [bgColor] in [textColor]. */
    fun statRow(emoji: String, label: String, percent: Int, bgColor: Long, textColor: Long, composer: Composer, changed: Int) {
        // Each Long carries the packed colour bits, and toULong reinterprets them bit for bit. A
        // negative Long therefore still yields the colour whose packed value exceeds
        // Long.MAX_VALUE.
        val content: @Composable () -> Unit = {
            app.aether.ui.statRow(emoji, label, percent, Color(bgColor.toULong()), Color(textColor.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** [lichtSchattenBar] for [data]. */
    fun lichtSchattenBar(data: LichtSchattenData, modifier: Modifier, composer: Composer, changed: Int) {
        // The data and modifier go to lichtSchattenBar unchanged.
        val content: @Composable () -> Unit = { app.aether.ui.lichtSchattenBar(data, modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
