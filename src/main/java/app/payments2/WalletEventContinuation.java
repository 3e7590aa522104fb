/*
 * Frame that keeps the view model and a saved copy across suspensions. On resume it records the
 * result, sets the top bit of stateIndex and calls handleEvent again with both arguments null and
 * this frame.
 */
package app.payments2;

// Continuation state for PaymentMethodsViewModel.handleEvent.
public final class WalletEventContinuation extends ua.ContinuationImpl {
    public WalletEventContinuation(PaymentMethodsViewModel wallet,
                                   ua.ContinuationImpl c) {
        super(c);
        this.wallet = wallet;
    }
    public final PaymentMethodsViewModel wallet;
    public PaymentMethodsViewModel state;
    public int stateIndex;
    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateIndex |= Integer.MIN_VALUE;
        return wallet.handleEvent(null, null, this);
    }
}
