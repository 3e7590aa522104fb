/*
 * Builds the dream history screen. Dreams from the view model's UI state are filtered by a search
 * string held in composition, grouped into a month-ordered TreeMap and handed, with the flat
 * filtered list, to HistoryContent. The trending tag chips, the search field and HistoryContent
 * all share one MutableState query, so a tag tap and typing drive the same filter. The remaining
 * composables draw a single dream card and the empty message.
 */
package app.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.analysis.HistoryContent
import app.ui.analysis.HistoryViewModel
import app.ui.analysis.YearMonthComparator
import com.galveren.app.R
import com.galveren.app.core.data.model.Dream
import org.koin.androidx.compose.koinViewModel
import ui.theme.AppColorSchemes
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TreeMap

/**
 * The "history" route as DispatcherNavContent kind 1 calls it (lowered: composer and changed
 * last). onOpenDream gets the id of the dream tapped; a null view model is taken from Koin.
 */
fun historyScreen(onOpenDream: (Any) -> Unit, viewModel: HistoryViewModel?, composer: a0.m_2, changed: Int) {
    // koinViewModel is itself composable, so the fallback is resolved inside the lambda during
    // composition rather than before it.
    val content: @Composable () -> Unit = { HistoryScreen(onOpenDream, viewModel ?: koinViewModel()) }
    // The cast invokes the @Composable lambda directly with the given composer, passing on only
    // the lowest bit of changed.
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * History: the trending tags, then the search field and the dreams that match it, grouped by
 * month (newest first, YearMonthComparator), newest dream first in each month.
 */
@Composable
fun HistoryScreen(onOpenDream: (Any) -> Unit, viewModel: HistoryViewModel) {
    // collectAsState recomposes the screen on every new UI state, which reruns the filtering and
    // grouping below.
    val state by viewModel.uiState.collectAsState()
    val colors = AppColorSchemes.LocalAppColors.current
    // remember keeps the query across recompositions only; it starts empty again if the screen
    // leaves composition.
    val query = remember { mutableStateOf("") }
    // The filtered list is recomputed on each recomposition from the latest dreams and query, so
    // no filtered copy has to be kept in sync.
    val items = state.dreams.filter { matchesSearch(it, query.value) }
    // The comparator fixes the month order, so the order in which groupBy meets the months does
    // not matter. Example: dreams on 3 and 20 March and 5 February give two entries, with March
    // holding the 20th and then the 3rd.
    val dreamsByDay = TreeMap<YearMonth, List<Dream>>(YearMonthComparator())
    // YearMonth.from needs a date that carries year and month fields, and throws DateTimeException
    // otherwise.
    items.groupBy { YearMonth.from(it.date) }.forEach { (month, dreams) ->
        dreamsByDay[month] = dreams.sortedByDescending { it.date }
    }
    Column(Modifier.fillMaxSize()) {
        TrendingTagRow(state.trendingTags, query)
        // The formatter uses the default locale's full month name and four-digit year, so the
        // header text follows the device language.
        HistoryContent(
            rememberLazyListState(),
            dreamsByDay,
            items,
            DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()),
            colors,
            onOpenDream,
            query
        )
    }
}

/** A dream matches when the text is blank or is part of its title, text or one of its tags. */
internal fun matchesSearch(dream: Dream, query: String): Boolean {
    // Trimming makes a query of only spaces count as blank. Example: "  sea " becomes "sea" and
    // matches a title "Seaside", since every check ignores case.
    val q = query.trim()
    return q.isEmpty() || dream.title.contains(q, ignoreCase = true) ||
        dream.content.contains(q, ignoreCase = true) || dream.tags.any { it.contains(q, ignoreCase = true) }
}

/** The trending tags (Aether's top symbols); tapping one searches for it, tapping it again clears. */
@Composable
fun TrendingTagRow(tags: List<String>, query: MutableState<String>) {
    val colors = AppColorSchemes.LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A chip is selected only when the whole query equals its tag exactly, case included.
        // Typing "Water" still filters by the tag "water" through matchesSearch but leaves that
        // chip unselected.
        tags.forEach { tag ->
            val selected = query.value == tag
            // The "#" is added for display only; a tap writes the bare tag into the query. Tapping
            // a selected chip sets an empty query, which matches every dream.
            Text(
                "#$tag",
                Modifier.clip(RoundedCornerShape(12.dp))
                    .background(if (selected) colors.textSecondary.copy(alpha = 0.3f) else colors.surface)
                    .clickable { query.value = if (selected) "" else tag }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = colors.textPrimary,
                fontSize = 13.sp
            )
        }
    }
}

/** The search field at the top of the list. */
@Composable
fun HistorySearchField(query: MutableState<String>) {
    // The test tag "history_search" is how UI tests can find this field. Every keystroke writes
    // straight into the shared query.
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().testTag("history_search"),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.history_search_hint)) }
    )
}

/** One dream of the list: date, title and the start of its text. */
@Composable
fun Div(dream: Dream, onClick: () -> Unit) {
    val colors = AppColorSchemes.LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.surface)
            .clickable(onClick = onClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The pattern is fixed, so the date reads as two-digit day, month and then year whatever
        // the locale. The formatter is built anew on each composition.
        Text(dream.date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), color = colors.textCaption, fontSize = 12.sp)
        Text(dream.title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // take(120) caps the preview at 120 characters before layout, and maxLines = 2 may cut it
        // shorter on narrow screens.
        Text(dream.content.take(120), color = colors.textSecondary, fontSize = 14.sp, maxLines = 2)
    }
}

/** Shown when no dream is listed. */
@Composable
fun EmptyState() {
    val colors = AppColorSchemes.LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(vertical = 32.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.history_empty_title), color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.history_empty_text), color = colors.textSecondary, fontSize = 14.sp)
    }
}
