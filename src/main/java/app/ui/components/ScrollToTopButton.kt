/*
 * Two overloads of a floating button that fades in and out and returns a scrollable to its start.
 * One watches a ScrollState's pixel offset, the other a LazyListState's first visible item index.
 * Each tap launches the scroll animation in a coroutine scope remembered by the composable.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * A small button that appears once the content is scrolled away from its top and scrolls it back
 * there (animated) when tapped.
 */
@Composable
fun ScrollToTopButton(scrollState: ScrollState, modifier: Modifier = Modifier) {
    // The scope is remembered outside AnimatedVisibility. When scrolling back to the top hides the
    // button, the running animation is therefore not cancelled along with the button's content.
    val scope = rememberCoroutineScope()
    // Visibility depends on the offset alone: any value above 0, even one pixel, shows the button,
    // and reaching exactly 0 fades it out.
    AnimatedVisibility(visible = scrollState.value > 0, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        SmallFloatingActionButton(onClick = { scope.launch { scrollState.animateScrollTo(0) } }) {
            Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
    }
}

/** The same button for a lazy list: shown once the list is scrolled past its first item. */
@Composable
fun ScrollToTopButton(listState: LazyListState, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    // The index is checked, not the offset. With item 0 still partly on screen at an offset of 300
    // pixels the button stays hidden, and it appears only once item 1 is the first visible one.
    AnimatedVisibility(visible = listState.firstVisibleItemIndex > 0, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        SmallFloatingActionButton(onClick = { scope.launch { listState.animateScrollToItem(0) } }) {
            Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
    }
}
