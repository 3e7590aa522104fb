/*
 * A suspend lambda that, when started, sends a paywall_shown event with an empty property map to
 * AnalyticsLogger and finishes without ever suspending.
 */
package app.subscription;

import analytics.AnalyticsLogger;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PaywallShownLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public PaywallShownLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the receiver value; each new instance gets arity 2 and only the continuation.
        return new PaywallShownLogger(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PaywallShownLogger paywallShownLogger = (PaywallShownLogger) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new instance and returns Unit, whatever the body returned.
        paywallShownLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value holds a failure, so nothing is logged in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean enabled = AnalyticsLogger.INSTANCE.getEnabled();
        // The event carries only its name and no properties.
        AnalyticsLogger.INSTANCE.captureFiltered("paywall_shown", kotlin.collections.MapsKt.emptyMap());
        return Unit.INSTANCE;
    }
}
