/*
 * Combines an array of flows into one flow by handing collection to the coroutines library's
 * combineInternal. The index chosen at construction picks which FlowArrayFactory and
 * CombineTransform variants are passed along with the collector and flows. combineInternal uses
 * the factory to build the array of latest values and the transform to emit from that array.
 * collect passes COROUTINE_SUSPENDED back untouched so the caller's coroutine can be resumed
 * later, and otherwise returns Unit once combining has ended.
 */
package app.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombineFlow implements Flow {
    /**
     * Selects the branch in collect. Values 0 through 15 have their own case, and any other value,
     * such as 16 or -1, falls to the default branch.
     */
    public final int index;
    /**
     * Source flows, stored as given; the same array reference goes to both combineInternal and the
     * FlowArrayFactory.
     */
    public final Flow[] flows;

    public CombineFlow(Flow[] flows, int index) {
        this.index = index;
        this.flows = flows;
    }

    /**
     * Every branch differs only in the two variant numbers; the CombineTransform always also
     * receives 3 and null.
     */
    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        switch (this.index) {
            // Indexes outside 0..15 land here and pass 17 to FlowArrayFactory and 16 to
            // CombineTransform. For example, an index of 20 collects with that pair.
            default: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 17), new CombineTransform(3, null, 16), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends and is resumed
                // through the continuation. Replacing it with Unit would make the caller treat
                // collection as finished while it is still running.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // Any other result means combining completed without suspending; that value is
                // dropped and Unit signals a finished collect.
                return Unit.INSTANCE;
            }
            // Index 15 pairs FlowArrayFactory variant 16 with CombineTransform variant 15. In the
            // cases from 14 down to 0, both receive the same number as the index.
            case 15: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 16), new CombineTransform(3, null, 15), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 14), new CombineTransform(3, null, 14), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 13), new CombineTransform(3, null, 13), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 12: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 12), new CombineTransform(3, null, 12), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 11), new CombineTransform(3, null, 11), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 10), new CombineTransform(3, null, 10), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 9), new CombineTransform(3, null, 9), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 8), new CombineTransform(3, null, 8), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 7), new CombineTransform(3, null, 7), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 6), new CombineTransform(3, null, 6), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 5), new CombineTransform(3, null, 5), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 4), new CombineTransform(3, null, 4), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 3), new CombineTransform(3, null, 3), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 2), new CombineTransform(3, null, 2), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 1), new CombineTransform(3, null, 1), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // 0 is the lowest index with its own case; negative indexes go to the default branch.
            case 0: {
                final Flow[] flows = this.flows;
                final Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows, 0), new CombineTransform(3, null, 0), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
