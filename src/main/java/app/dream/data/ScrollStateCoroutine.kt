package app.dream.data

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState

// Moves both states to the end of their content, or back to the start when reverseLayout is set.
suspend fun  ScrollStateCoroutine(reverseLayout: Boolean, useScrollState:ScrollState? , lazyListState: LazyListState?){
    // The ScrollState animation finishes before the lazy list jumps. An empty list gives index -1,
    // so it is skipped.
    if (!reverseLayout) {
        useScrollState?.animateScrollTo(useScrollState.maxValue)
        lazyListState?.let {
            val lastIndex = it.layoutInfo.totalItemsCount - 1
            if (lastIndex >= 0) it.scrollToItem(lastIndex)
        }
    } else {
        useScrollState?.animateScrollTo(0)
        lazyListState?.scrollToItem(0)
    }
}
