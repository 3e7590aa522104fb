/*
 * Compose UI for the history screen and its language picker. HistoryContent stacks a LazyColumn of
 * day-grouped dreams, whose items come from HistoryComposableItems, under a scroll-to-top button
 * that shares the same list state, so the button follows and moves that list. LanguageOptionsList
 * draws one clickable row per language and highlights the one whose code equals selectedTag. It
 * hands each click to SelectLanguageAction together with the scope, the preference repository and
 * the visibility, busy and result states.
 */
package app.ui.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.language.SelectLanguageAction
import app.settings.LanguageSection
import app.ui.components.ScrollToTopButton
import ui.theme.GalverenColors
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.CoroutineScope
import java.time.format.DateTimeFormatter
import java.util.TreeMap

/**
 * Inhalt des History-Screens: Liste der Träume nach Tagen, dazu ein Button unten rechts,
 * der an den [listState] gebunden ist.
 */
@Composable
fun HistoryContent(
    listState: LazyListState,
    dreamsByDay: TreeMap<*, *>,
    items: List<*>,
    formatter: DateTimeFormatter,
    colors: GalverenColors,
    navigator: (Any) -> Unit,
    selectedTag: MutableState<String>
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Status and navigation bar padding keep rows clear of the system bars. The 118 dp bottom
        // padding lets the last row scroll above the button, which sits 96 dp from the bottom.
        LazyColumn(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 118.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = HistoryComposableItems(
                dreamsByDay,
                items,
                formatter,
                colors,
                navigator,
                selectedTag
            )
        )
        // Declared after the list inside the Box, so it is drawn on top of it in the bottom-end
        // corner; it reads the same listState to scroll that list.
        ScrollToTopButton(
            listState = listState,
            modifier = Modifier.align(Alignment.BottomEnd).padding(
                end = 16.dp,
                bottom = 96.dp
            )
        )
    }
}

/**
 * Auswahlliste der Sprachen; die aktuell gewählte Sprache wird hervorgehoben und mit einem Häkchen markiert.
 */
@Composable
fun LanguageOptionsList(
    selectedTag: MutableState<String>,
    scope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    items: UserPrefsRepository,
    busyState: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
    colors: GalverenColors
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            4.dp
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // One row per entry of LanguageSection.languages, in that list's order.
        for (code in LanguageSection.languages) {

            // Selection is a plain string match of the language code against selectedTag; if no
            // code matches, no row is highlighted and no check mark appears.
            val selected = selectedTag.value == code.code
            // Modifier order matters: clip comes before background so the highlight gets rounded
            // corners, and clickable comes before padding so the whole row, padding included,
            // reacts to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (selected) LanguageSection.accentColor.copy(alpha = 0.2f) else Color.Transparent)
                    .clickable(
                        onClick = SelectLanguageAction(scope, visibleState, items, code, busyState, resultState)
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = code.flag,
                        fontSize = 22.sp
                    )
                    Text(
                        text = code.name,
                        color = colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // The check mark appears only on the selected row and sits at the far end because
                // of SpaceBetween.
                if (selected) {
                    Text(
                        text = "✓",
                        color = LanguageSection.accentColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
