/*
 * Suspend lambda that, given a PaymentResult, updates one boolean in the view model's screen-state
 * flow. invoke builds a fresh instance through create, which stores the argument, and runs its
 * body at once. The body retries compareAndSet until it swaps in a copy of the current state with
 * that boolean recomputed.
 */
package app.screen;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.defaults.ResetAction;
import m8.PaymentResult;

public final class StateUpdateAction extends ua.i_2 implements Da.o_2 {
    public Object argument;
    public final DreamIdQuery viewModel;

    public StateUpdateAction(DreamIdQuery viewModel, sa.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object paymentResult, Object continuation) {
        StateUpdateAction action = (StateUpdateAction) create((PaymentResult) paymentResult, (sa.d_2) continuation);
        na.B_2 result = na.B_2.a;
        // The value returned by invokeSuspend is ignored; invoke always hands back na.B_2.a.
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineResult = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        PaymentResult paymentResult = (PaymentResult) this.argument;
        MutableStateFlow flow = viewModel.e;
        // Each failed compareAndSet re-reads the flow, so an update made in between is rebuilt on
        // rather than overwritten.
        while (true) {
            Object value = flow.getValue();
            ScreenState current = (ScreenState) value;
            ResetAction resetAction = viewModel.g;
            // A set ResetAction wins and supplies its c field; otherwise the value is true only
            // for a non-null result while the current state's d is false.
            boolean nController = resetAction != null ? resetAction.c : paymentResult != null && !current.d;
            if (flow.compareAndSet(value, ScreenState.copy$default(current, null, nController, null, false, null, null, 61))) {
                return na.B_2.a;
            }
        }
    }

    @Override
    public final sa.d_2 create(Object obj, sa.d_2 continuation) {
        // Each call gets its own instance, so the stored argument of one run is not visible to
        // another.
        StateUpdateAction action = new StateUpdateAction((DreamIdQuery) this.viewModel, continuation);
        action.argument = obj;
        return action;
    }
}
