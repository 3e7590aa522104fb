/*
 * Routes screen actions either to navigation on an ActionProcessor stack or to a single completion
 * event stream. Back pops when a previous screen exists and otherwise emits, Log always emits, and
 * a selection action transitions to that selection. Screens leaving the stack are closed when they
 * implement Closeable.
 */
package app.paymentsheet

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import n8.ActionProcessor

internal class ActionHandler(
    scope: CoroutineScope,
    screen: BaseSelectionScreen,
) {
    private val processor = ActionProcessor(
        scope,
        screen,
        false,
        { poppedScreen -> (poppedScreen as? Closeable)?.close() },
    )

    val state = processor.state

    /**
     * With replay = 1, a collector that subscribes after an emit still receives the latest event.
     */
    private val _events = MutableSharedFlow<Unit>(replay = 1)
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    fun handleAction(action: Action) {
        when (action) {
            is Action.Back -> {
                // Without a previous screen, going back ends the flow.
                if (processor.canGoBack()) {
                    processor.pop()
                } else {
                    _events.tryEmit(Unit)
                }
            }
            is Action.Log -> _events.tryEmit(Unit)
            is Action.SelectSelection -> processor.transitionTo(action.selection)
        }
    }
}
