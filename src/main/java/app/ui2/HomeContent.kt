/*
 * Builds composable content lambdas for two screens. homeContent overlays a scroll-to-top button
 * on a full-size lazy column, and both use the same LazyListState, so the button acts on the list
 * that is shown. carouselContent derives a card width from the incoming constraints and hands it
 * to a lazy row whose user scrolling is turned off while loading.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.CarouselConfig
import app.carousel.carouselItems
import app.home.homeItems
import ui.theme.AppColors
import app.ui.components.ScrollToTopButton

/** Scrollable home list with a scroll-to-top button in the bottom corner. */
internal fun homeContent(
    listState: LazyListState,
    onPrimaryAction: () -> Unit,
    colors: AppColors,
    dialogState: MutableState<Boolean>,
    context: Context,
    showPrimary: Boolean,
    showSecondary: Boolean,
    onSecondaryAction: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The 118 dp bottom padding lets the last item scroll above the area where the button is
        // drawn, 96 dp up from the bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 118.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Every callback, flag and the shared dialog state are passed through to homeItems
            // unchanged.
            homeItems(onPrimaryAction, colors, dialogState, context, showPrimary, showSecondary, onSecondaryAction)
        }
        // Declared after the list, so the Box draws it on top of the list.
        ScrollToTopButton(
            listState = listState,
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 96.dp)
        )
    }
}

/** Horizontal list whose card width is derived from the available width. */
internal fun carouselContent(
    isLoading: Boolean,
    listState: LazyListState,
    items: List<Any>,
    showDetails: Boolean,
    config: CarouselConfig,
    onAction: () -> Unit,
    onSelect: (Any) -> Unit,
    onLongSelect: (Any) -> Unit
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val availableWidth = maxWidth
    val cardWidth = remember(availableWidth) {
        // remember is keyed on the width, so this runs again only when the constraints change.
        val spacing = 2.dp
        val usableWidth = availableWidth - spacing * 17
        // number of card slots that fit, two per visible card
        val columns = (spacing.value * usableWidth.value / (6 * spacing.value + 100)).toInt()
        // Example: 360 dp gives usable 326 dp, columns (2 * 326) / 112 = 5.82, truncated to 5, so
        // the width is 326 / 2.5 = 130.4 dp and two and a half cards fill the row.
        usableWidth / (columns / 2f)
    }
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 2.dp, vertical = 17.dp),
        userScrollEnabled = !isLoading
    ) {
        // The computed cardWidth and the loading flag go on to carouselItems.
        carouselItems(items, isLoading, showDetails, config, cardWidth, onAction, onSelect, onLongSelect)
    }
}
