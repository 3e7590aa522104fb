/*
 * Composes one of three things chosen by kind: a dream row in a list, the jobs screen, or a dream
 * reader. Before use, it casts source and callback to the types that kind expects.
 */
package app.ui.analysis

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.events.DreamEvent
import app.events.Status
import app.navigation.DestinationNavigator
import app.navigation.NavigationCallbacks
import app.placeholders.MissingPlaceholder
import app.reader.ReadDreamContent
import app.records.DreamRecord
import app.ui.history.Div
import app.ui.history.JobsScreen
import app.ui.jobs.JobsViewModel
import com.galveren.app.core.data.model.Dream
import kotlin.jvm.functions.Function1

internal class DreamItemLambda(
    private val kind: Int,
    private val source: Any,
    private val callback: Any
) {
    @Composable
    operator fun invoke(scope: Any, arg: Any) {
        // For kind 0, source is the dream list and arg is the row index. The click action receives
        // that index and the whole list.
        if (kind == 0) {
            val index = arg as Int
            val dreams = source as List<Dream>
            Div(
                dreams[index],
                DreamClickAction(callback as DestinationNavigator, index, 0, dreams)
            )
        } else if (kind == 1) {
            // For kind 1, the NavController is wrapped into the navigator and the callbacks that
            // JobsScreen needs, both built with 2.
            val navController = callback as NavController
            JobsScreen(
                DestinationNavigator(navController, 2),
                NavigationCallbacks(navController, 2),
                source as JobsViewModel,
                null
            )
        } else {
            // Any other kind reads the dream lazily from source. When it is null, an Empty-status
            // event goes through the callback instead of showing content.
            val dream = (source as () -> DreamRecord?)()
            val navController = callback as Function1<Any, Unit>
            if (dream == null) {
                navController.invoke(DreamEvent(MissingPlaceholder(), Status.Empty))
            } else {
                ReadDreamContent(dream = dream, navController = navController)
            }
        }
    }
}
