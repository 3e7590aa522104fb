/*
 * Lays out the Aether screen as one vertically scrolling column: a summary, a category selector,
 * then either a grid or a list of bubbles, with scroll controls drawn over the bottom. Every
 * section reads the same uiState snapshot. The same scrollState drives both the column's scrolling
 * and the overlaid controls.
 */
package com.galveren.app.feature.aether

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import scroll.ScrollControls

@Composable
fun AetherBackgroundContent(
    scrollState: ScrollState,
    accentColor: Long,
    selectedCategory: AetherCategory,
    uiState: MutableState<AetherUiState>,
    viewModel: AetherViewModel,
    isCompact: Boolean
) {
    // The Box lets the controls overlap the column instead of taking a place in its layout, and
    // declaring them after the column draws them on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = D.c_2.o(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            )
                .padding(bottom = 118.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Reading uiState.value here during composition means every new state value recomposes
            // these sections.
            emotionSummary(uiState.value, accentColor, selectedCategory)
            Spacer(modifier = Modifier.height(16.dp)) // 版心到按钮间距 16dp

            // The selector is handed uiState.value.bubbles, so it sees whatever list the view
            // model last built for the selected category.
            emotionSelector(selectedCategory, CategoryClickHandler(viewModel, 0), uiState.value.bubbles)
            Spacer(modifier = Modifier.height(16.dp)) // 按钮到卡片间距 16dp

            // Emotion Content
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp) // 卡片左右缩进 16dp
                    .padding(bottom = 0.dp),
                verticalArrangement = Arrangement.spacedBy(13.dp), // 卡片间距 13dp
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // isCompact picks the layout: the grid gets the whole state and its own click
                // handler, while the list gets only the bubbles and the accent colour.
                if (isCompact) {
                    emotionGrid(uiState.value, CategoryClickHandler(viewModel, 1))
                } else {
                    emotionList(uiState.value.bubbles, accentColor)
                }
            }
        }

        // Scroll controls overlaid at the bottom of the screen
        ScrollControls(
            scrollState = scrollState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = 16.dp, bottom = 96.dp),
        )
    }
}
