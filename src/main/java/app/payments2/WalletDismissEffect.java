/*
 * Suspend lambda of arity two. Each launch copies its state and handler into a fresh instance
 * through create, then runs the body once without suspending. The dismissed flag is read only at
 * that moment, so a later change does not rerun the handler.
 */
package app.payments2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body: when state.dismissed is set, passes the handler to r0.j.a.
public final class WalletDismissEffect extends ua.SuspendLambda implements Da.Function2 {
    public final WalletState state;
    public final r0.j effectHandler;

    public WalletDismissEffect(WalletState state, r0.j effectHandler, sa.Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.effectHandler = effectHandler;
    }

    @Override
    public final sa.Continuation create(Object obj, sa.Continuation<?> continuation) {
        return new WalletDismissEffect(state, effectHandler, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object it) {
        // The scope argument is only cast, not kept; the second argument supplies the continuation
        // for the new instance.
        return ((WalletDismissEffect) create((CoroutineScope) scope, (sa.Continuation<?>) it)).invokeSuspend(na.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ta.CoroutineSingletons coroutineSingletons = ta.CoroutineSingletons.COROUTINE_SUSPENDED;
        W3.r_2.V(result);
        if (state.dismissed) {
            r0.j.a(effectHandler);
        }
        return na.Unit.a;
    }
}
