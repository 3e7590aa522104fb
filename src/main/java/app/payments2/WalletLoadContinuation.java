/*
 * Frame for resuming the wallet load: it stores the result, sets the top bit of stateIndex and
 * re-enters loadWallet with a null argument.
 */
package app.payments2;

// Continuation state for PaymentMethodsViewModel.loadWallet; boxes the finished value as a Result.
public final class WalletLoadContinuation extends ua.ContinuationImpl {
    public WalletLoadContinuation(PaymentMethodsViewModel wallet,
                                  ua.ContinuationImpl c) {
        super(c);
        this.wallet = wallet;
    }
    public final PaymentMethodsViewModel wallet;
    public int stateIndex;
    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        stateIndex |= Integer.MIN_VALUE;
        Object r = wallet.loadWallet(null, this);
        // The suspension marker comes back unwrapped so the caller still sees a suspension; only a
        // finished value is boxed.
        if (r == ta.CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        return new na.Result(r);
    }
}
