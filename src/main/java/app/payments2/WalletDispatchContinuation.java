/*
 * Frame that keeps the view model, saved locals and the last result across suspensions. On resume
 * it stores the result, sets the top bit of stateIndex without touching the lower bits, and
 * re-enters dispatch with a null argument and this frame.
 */
package app.payments2;

// Continuation state for PaymentMethodsViewModel.dispatch.
public final class WalletDispatchContinuation extends ua.ContinuationImpl {
    public WalletDispatchContinuation(PaymentMethodsViewModel wallet,
                                      ua.ContinuationImpl c) {
        super(c);
        this.wallet = wallet;
    }
    public final PaymentMethodsViewModel wallet;
    public PaymentMethodsViewModel state;
    public app.parcel.GestureEvent menuState;
    public int stateIndex;
    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateIndex |= Integer.MIN_VALUE;
        return wallet.dispatch(null, this);
    }
}
