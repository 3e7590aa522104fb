/*
 * Fills a lazy list with the history screen. HistoryComposableItems casts its loosely typed
 * arguments, which checks only the TreeMap and List themselves and not their contents. It then
 * hands them to AppDreamListLambda, which adds the items in order.
 */
package app.ui.analysis

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.history.EmptyState
import app.ui.history.HistorySearchField
import app.ui.jobs.HeaderItem
import ui.theme.GalverenColors
import com.galveren.app.core.data.model.Dream
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.TreeMap

/**
 * The history list's content (LazyColumn items) as HistoryContent builds it: the search field,
 * then one header per month and its dreams, else the empty view.
 */
@Suppress("UNCHECKED_CAST")
fun HistoryComposableItems(
    dreamsByDay: TreeMap<*, *>,
    items: List<*>,
    formatter: DateTimeFormatter,
    colors: GalverenColors,
    navigator: (Any) -> Unit,
    selectedTag: MutableState<String>
): LazyListScope.() -> Unit = {
    AppDreamListLambda(
        dreamsByDay as TreeMap<YearMonth, List<Dream>>,
        items as List<Dream>,
        formatter,
        colors,
        navigator,
        selectedTag
    )(this)
}

/**
 * The app's kind (0) of the R8-merged DreamListLambda, copied out (the merged original stays out
 * for its phone-number form field kind). The list state is the search text, bound to the field.
 */
internal class AppDreamListLambda(
    private val groups: TreeMap<YearMonth, List<Dream>>,
    private val dreams: List<Dream>,
    private val formatter: DateTimeFormatter,
    private val colors: GalverenColors,
    private val navigator: (Any) -> Unit,
    private val query: MutableState<String>
) {
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            HistorySearchField(query)
        }
        // Months appear in the TreeMap's key order, each header followed by that month's dreams.
        groups.forEach { (month, monthDreams) ->
            // Header keys use the month, so each month must appear once, which the TreeMap
            // guarantees.
            scope.item(key = "header_$month") {
                HeaderItem(month, formatter, colors, 1)()
            }
            // Dream keys are each dream's hashCode and must be unique across the whole list; they
            // are Ints, so they never equal the String header keys.
            scope.items(
                monthDreams.size,
                key = { index -> monthDreams[index].hashCode() }
            ) { index ->
                AppDreamItemLambda(monthDreams, navigator)(index)
            }
        }
        // The empty view checks the dreams list, not the month groups, and comes after every other
        // item.
        if (dreams.isEmpty()) {
            scope.item {
                EmptyState()
            }
        }
    }
}
