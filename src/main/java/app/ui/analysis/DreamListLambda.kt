/*
 * Serves two unrelated callbacks chosen by kind: kind 0 fills a LazyListScope with the history
 * screen, and any other kind handles a text field's value changes. Each kind uses only its own
 * constructor arguments and force-unwraps them, so leaving one null throws NullPointerException on
 * first use.
 */
package app.ui.analysis

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.forms.FormFieldOptions
import app.forms.FormFieldState
import app.navigation.DestinationNavigator
import app.ui.jobs.HeaderItem
import ui.theme.GalverenColors
import com.galveren.app.core.data.model.Dream
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.TreeMap

private class DreamListLambda(
    private val kind: Int,
    private val groups: TreeMap<YearMonth, List<Dream>>? = null,
    private val dreams: List<Dream>? = null,
    private val formatter: DateTimeFormatter? = null,
    private val colors: GalverenColors? = null,
    private val navigator: DestinationNavigator? = null,
    private val state: State<HistoryUiState>? = null,
    private val options: FormFieldOptions? = null,
    private val stateHolder: State<FormFieldState>? = null,
    private val callback: ((FormFieldState) -> Unit)? = null,
    private val editValue: MutableState<String>? = null,
    private val selection: MutableState<TextRange>? = null,
    private val composition: MutableState<TextRange?>? = null
) {
    operator fun invoke(arg: Any) {
        if (kind == 0) {
            val scope = arg as LazyListScope
            val dreams = dreams!!
            scope.item {
                HistorySearchField()
            }
            // TreeMap iterates in ascending YearMonth order, so months appear oldest first, each
            // as a header item followed by that month's dreams.
            groups!!.forEach { (month, monthDreams) ->
                val header = month
                // Header keys embed the month, so each month's header gets its own key.
                scope.item(key = "header_$month") {
                    HeaderItem(header, formatter!!, colors!!, 1)()
                }
                scope.items(
                    monthDreams.size,
                    key = { index -> monthDreams[index].hashCode() }
                ) { index ->
                    DreamItemLambda(0, monthDreams, navigator!!)(this, index)
                }
            }
            // The empty state appears only after loading ends and only when dreams, the full list
            // rather than the groups, is empty.
            if (!state!!.value.isLoading && dreams.isEmpty()) {
                scope.item {
                    EmptyState()
                }
            }
        } else {
            val newValue = arg as TextFieldValue
            val newText = newValue.text
            val current = editValue!!.value
            // Longer input is refused while isDreamText() is set
            val shouldFilter = !(stateHolder!!.value.isDreamText() && newText.length > current.length)
            // The cursor and composition are taken over when the text is unchanged or accepted.
            // The edited text itself is never written back to editValue here.
            if (newText == current || shouldFilter) {
                selection!!.value = newValue.selection
                composition!!.value = newValue.composition
            }
            // Only accepted input is matched against the options, and with no match the callback
            // is skipped. For example, with current "abc" and isDreamText() set, typing "abcd"
            // changes nothing, while deleting to "ab" updates the selection and looks up "ab".
            if (shouldFilter) {
                // Find the matching option based on the new text
                val matchingOption = options!!.findOption(newText)

                matchingOption?.let {
                    callback!!.invoke(it)
                }
            }
        }
    }
}
