/*
 * Frame for resuming the wallet refresh that keeps the view model, a saved copy and a key. On
 * resume it records the result, sets the top bit of stateIndex and calls the static refreshWallet
 * with the view model, a null argument and this frame.
 */
package app.payments2;

// Continuation state for PaymentMethodsViewModel.refreshWallet.
public final class WalletRefreshContinuation extends ua.ContinuationImpl {
    public WalletRefreshContinuation(PaymentMethodsViewModel wallet,
                                     ua.ContinuationImpl c) {
        super(c);
        this.wallet = wallet;
    }
    public final PaymentMethodsViewModel wallet;
    public PaymentMethodsViewModel state;
    public String key;
    public int stateIndex;
    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateIndex |= Integer.MIN_VALUE;
        return PaymentMethodsViewModel.refreshWallet(wallet, null, this);
    }
}
