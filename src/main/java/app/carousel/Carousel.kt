/*
 * Adds carousel cards to a lazy list: a fixed number of dimmed placeholder boxes while loading, or
 * else one card per item followed by an add card. All cards share one rounded shape and one square
 * size modifier, and the item callbacks receive the item object itself.
 */
package app.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

/** How the carousel fills its row while its items load: [placeholderCount] empty cards. */
class CarouselConfig(val placeholderCount: Int = 3)

/**
 * The carousel's cards, each [cardWidth] wide and square: while [isLoading], the config's
 * placeholders; else one card per item (its text shown when [showDetails]; a tap selects it, a long
 * press hands it to [onLongSelect]) and a last "+" card that calls [onAction].
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.carouselItems(
    items: List<Any>,
    isLoading: Boolean,
    showDetails: Boolean,
    config: CarouselConfig,
    cardWidth: Dp,
    onAction: () -> Unit,
    onSelect: (Any) -> Unit,
    onLongSelect: (Any) -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    /**
     * Width and height both come from cardWidth, so every card is square; the 2 dp padding comes
     * before the size and acts as outer spacing.
     */
    val card = Modifier.padding(2.dp).width(cardWidth).height(cardWidth)
    if (isLoading) {
        // Placeholders use the card colour at half alpha and have no click handlers; the early
        // return keeps both the items and the + card out while loading.
        items(config.placeholderCount) { Box(card.background(AppColors.cardBackground.copy(alpha = 0.5f), shape)) }
        return
    }
    /**
     * showDetails only toggles the text; the tap and long-press handlers are attached either way,
     * and the text is item.toString(), cut to three lines.
     */
    items(items) { item ->
        Box(
            card.background(AppColors.cardBackground, shape)
                .combinedClickable(onClick = { onSelect(item) }, onLongClick = { onLongSelect(item) })
                .padding(8.dp)
        ) {
            if (showDetails) Text(item.toString(), color = AppColors.textPrimary, maxLines = 3)
        }
    }
    /**
     * The add card is added after the items even when the list is empty, so a loaded but empty
     * carousel still shows one card.
     */
    item {
        Box(card.background(AppColors.cardBackground, shape).clickable(onClick = onAction), contentAlignment = Alignment.Center) {
            Text("+", color = AppColors.primary)
        }
    }
}
