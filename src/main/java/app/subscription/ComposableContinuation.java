/*
 * Resume state for SubscriptionViewModel.checkAccess, with owner and wasSuspended fields for
 * values kept across a suspension; resuming saves the result, sets the sign bit of label and
 * re-enters checkAccess with itself.
 */
package app.subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComposableContinuation extends ContinuationImpl {
    public int label;
    public SubscriptionViewModel owner;
    public Object result;
    public final SubscriptionViewModel this$0;
    public boolean wasSuspended;

    public ComposableContinuation(SubscriptionViewModel subscriptionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = subscriptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAccess(this);
    }
}
