/*
 * Wraps a source Flow so that each collection runs through a new FlowCollectorAdapter built from
 * the downstream collector, the O_2 database, the inTransaction flag and the transform. The source
 * delivers its values to that adapter rather than to the caller's collector directly.
 */
package app.data;

import androidx.room.O_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final O_2 database;
    public final boolean inTransaction;
    public final Flow source;
    public final Function1 transform;

    public MappedFlow(Flow flow, O_2 o, boolean z, Function1 function1) {
        this.source = flow;
        this.database = o;
        this.inTransaction = z;
        this.transform = function1;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Function1 function1 = this.transform;
        O_2 o = this.database;
        boolean z = this.inTransaction;
        FlowCollectorAdapter flowCollectorAdapter = new FlowCollectorAdapter(flowCollector, o, z, function1);
        Object collect = this.source.collect(flowCollectorAdapter, continuation);
        // Passes the suspend marker through so the caller suspends; any other completion is
        // reported as Unit, whatever the source returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
