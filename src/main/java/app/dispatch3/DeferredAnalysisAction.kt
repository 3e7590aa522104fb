/*
 * A zero-argument action whose constructor fixes its kind and fills four untyped fields, which
 * invoke later casts back to the types that constructor took. The first constructor records kind 1
 * and the second kind 0, so invoke's casts hold only for values set by the matching constructor.
 */
package app.dispatch3

import com.galveren.app.core.data.model.AnalysisType
import components.ComponentState
import holders.ValueHolder
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import positions.PositionState
import statetasks.StateChangeTask

/**
 * Kind 0 selects an analysis type or runs the fallback action; kind 1 launches a state change.
 */
class DeferredAnalysisAction : Function0<Unit> {
    private val payload: Any
    private val handled: Boolean
    private val callback: Any
    private val source: Any
    private val kind: Int

    constructor(
        coroutineScope: CoroutineScope,
        handled: Boolean,
        componentState: ComponentState,
        positionState: PositionState,
    ) {
        this.kind = 1
        this.payload = coroutineScope
        this.handled = handled
        this.callback = componentState
        this.source = positionState
    }

    constructor(
        handled: Boolean,
        type: AnalysisType,
        action: () -> Unit,
        selectedAnalysisType: ValueHolder,
    ) {
        this.kind = 0
        this.handled = handled
        this.payload = type
        this.callback = action
        this.source = selectedAnalysisType
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val type = payload as AnalysisType
                val selectedAnalysisType = source as ValueHolder
                // When handled is true, the type is written into the holder and the action is
                // skipped; when false, the action runs and the holder is left unchanged.
                if (handled) {
                    selectedAnalysisType.value = type
                } else {
                    (callback as () -> Unit).invoke()
                }
            }

            else -> {
                val coroutineScope = payload as CoroutineScope
                // The state change runs in a new coroutine of the given scope, so invoke returns
                // before that coroutine finishes.
                coroutineScope.launch(
                    block = StateChangeTask(handled, callback as ComponentState, source as PositionState),
                )
            }
        }
    }
}
