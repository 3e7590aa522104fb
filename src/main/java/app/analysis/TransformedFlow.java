/*
 * Flow view over a MutableStateFlow. Each collect call wraps the caller's collector in a new
 * UiStateMappingCollector and lets the state flow collect into it, so every collector gets its own
 * mapper and only the source is shared.
 */
package app.analysis;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Wraps a state flow and passes each value through a UiStateMappingCollector; classId picks the mapping
 * mode, 0 or 2.
 */
public final class TransformedFlow implements Flow {
    public final int classId;
    public final MutableStateFlow source;

    /**
     * A classId of 0 keeps mode 0; every other value, such as 1 or 5, selects mode 2.
     */
    public TransformedFlow(MutableStateFlow flow, int classId) {
        this.classId = classId;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.classId) {
            case 0: {
                UiStateMappingCollector mappingCollector = new UiStateMappingCollector(collector, 0);
                Object result = this.source.collect(mappingCollector, continuation);
                // A suspended result is passed up so the caller suspends, and any other result
                // becomes Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                UiStateMappingCollector mappingCollector = new UiStateMappingCollector(collector, 2);
                Object result = this.source.collect(mappingCollector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
