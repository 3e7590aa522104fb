/*
 * Works like the selection coroutine but places the update in a different slot of the state copy.
 * Each launch copies the received update into a fresh instance and runs the body once without
 * suspending.
 */
package app.payments2;

import kotlinx.coroutines.flow.MutableStateFlow;

// Suspend lambda that writes each received update into the view model's wallet state.
public final class WalletStateUpdateCoroutine extends ua.SuspendLambda implements Da.Function2 {
    public final PaymentMethodsViewModel wallet;
    public WalletStateUpdateCoroutine(PaymentMethodsViewModel wallet, sa.Continuation<?> c) {
        super(2, c);
        this.wallet = wallet;
    }

    public Object value;

    @Override
    public final sa.Continuation create(Object value, sa.Continuation<?> continuation) {
        WalletStateUpdateCoroutine coroutine = new WalletStateUpdateCoroutine(wallet, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object stateUpdate, Object p2) {
        // The first argument is cast to f9.StateUpdate before create, so any other type fails
        // here.
        return ((WalletStateUpdateCoroutine) create((f9.StateUpdate) stateUpdate, (sa.Continuation<? super na.Unit>) p2))
                .invokeSuspend(na.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.CoroutineSingletons coroutineSingletons = ta.CoroutineSingletons.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        f9.StateUpdate stateUpdate = (f9.StateUpdate) this.value;
        MutableStateFlow mutableStateFlow = wallet.stateFlow;
        Object current;
        // compareAndSet is retried with a copy of the latest value until no concurrent writer has
        // intervened, which keeps other fields' updates. The update fills the sixth slot after the
        // current state, and the mask 1791 is passed as given.
        while (!mutableStateFlow.compareAndSet(current = mutableStateFlow.getValue(),
                WalletState.copy((WalletState) current, null, null, false, null, null, stateUpdate, null, null, 1791))) {}
        return na.Unit.a;
    }
}
