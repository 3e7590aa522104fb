/*
 * Continuation for a suspending ComposeDestination.handle call. On resume it saves the result,
 * flags label and calls handle again, passing null and this object.
 */
package coroutine.steps;

import coroutines.Continuation;

public final class ThirdStepContinuation extends Continuation {
    public int label;
    public Object result;
    public final ComposeDestination destination;

    public ThirdStepContinuation(ComposeDestination composeDestination, Continuation completion) {
        super(completion);
        this.destination = composeDestination;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 with an OR leaves the rest of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.destination.handle(null, this);
    }
}
