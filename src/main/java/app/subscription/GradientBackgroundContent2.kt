/*
 * Draws a full-width column with a screen header above a lazy list whose items come from Action,
 * which receives two step flags, their mutable states and a dispatcher. The class implements
 * @Composable (BoxScope) -> Unit, so an instance can be passed directly as the content of a Box.
 * The list content lambda is remembered, so recomposing this box reuses the same list definition
 * until one of its keys changes.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch3.StateCallbacks as ActionDispatcher
import app.header.HeaderAction
import app.navigation.NavigationCallbacks

class GradientBackgroundContent2(
    val navigationCallbacks: NavigationCallbacks,
    val firstStepDone: Boolean,
    val secondStepDone: Boolean,
    val dispatcher: ActionDispatcher,
    val firstStepState: MutableState<Boolean>,
    val secondStepState: MutableState<Boolean>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val columnModifier: Modifier = Modifier.fillMaxWidth()
        Column(
            modifier = columnModifier
        ) {
            // The header is drawn first in the column, so it stays fixed above the list and does
            // not scroll with it.
            ScreenHeader(HeaderAction(2), null, navigationCallbacks)
            val listModifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
            val listArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp)
            val listAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
            // The list content is rebuilt only when the step flags or the dispatcher change
            val listContent = remember(firstStepDone, secondStepDone, dispatcher) {
                Action(
                    firstStepDone,
                    firstStepState,
                    secondStepDone,
                    secondStepState,
                    dispatcher
                )
            }
            // Items are spaced 16dp apart, centred horizontally and inset 20dp on each side, all
            // taken from the values prepared above.
            LazyColumn(
                modifier = listModifier,
                verticalArrangement = listArrangement,
                horizontalAlignment = listAlignment,
                content = listContent
            )
        }
    }
}
