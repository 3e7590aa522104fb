/*
 * Draws a centred emoji card; the lowered emojiCard entry wraps its arguments in a composable
 * lambda and runs it on the caller's composer, which composes EmojiCard.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColorSchemes

/** A card with a large emoji, a title and a text (the history's empty card, AnalysisActionSlots' BOOK_ITEM). */
object EmojiCards {
    /** Lowered entry (composer, changed, $default last); a null [modifier] or [onClick] takes the default. */
    @JvmStatic
    fun emojiCard(
        emoji: String,
        title: String,
        text: String,
        modifier: Modifier?,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A null modifier falls back to the empty Modifier; a null onClick is passed on and leaves
        // the card without a click handler.
        val content: @Composable () -> Unit = { EmojiCard(emoji, title, text, modifier ?: Modifier, onClick) }
        // The composable lambda is called as a (Composer, Int) function so it joins the caller's
        // composition; only bit 0 of changed is passed on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    @Composable
    fun EmojiCard(emoji: String, title: String, text: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
        // The title and text take their colours from the app scheme; the emoji keeps the default
        // text colour.
        val colors = AppColorSchemes.LocalAppColors.current
        // Clickable is added only when onClick is set, after the caller's modifier and
        // fillMaxWidth.
        Card(modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }) {
            Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(emoji, fontSize = 40.sp)
                Text(title, color = colors.textPrimary, fontWeight = FontWeight.Bold, fontSize = 18.sp, textAlign = TextAlign.Center)
                Text(text, color = colors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
            }
        }
    }
}
