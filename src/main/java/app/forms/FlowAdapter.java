/*
 * Flow that collects a wrapped StateFlow through a MappingCollector built around the downstream
 * collector. The variant chooses the collector's mode argument: 3 for variant 0 and 27 for any
 * other value.
 */
package app.forms;

import app.analysis.MappingCollector;
import app.selection.SelectionState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowAdapter implements Flow {
   public final int variant;
   public final StateFlow source;

	public FlowAdapter(StateFlow source, int variant) {
		super();
		this.variant = variant;
		this.source = source;
	}

	public final Object collect(FlowCollector collector, Continuation continuation) {
      switch(this.variant) {
      case 0:
         // Collecting this state never completes normally.
         ((SelectionState)this.source).collect(new MappingCollector(collector, 3), continuation);
         return CoroutineSingletons.COROUTINE_SUSPENDED;
      default:
         // A suspension marker from upstream is passed straight up. Any other return means
         // collection ended, which is reported as Unit.
         Object value = this.source.collect(new MappingCollector(collector, 27), continuation);
         if(value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
         }

         return Unit.INSTANCE;
      }
   }
}
