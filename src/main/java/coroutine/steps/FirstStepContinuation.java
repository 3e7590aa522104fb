/*
 * Continuation for a suspending ComposeComponent.awaitValue call. On resume it stores the incoming
 * result, flags label and calls awaitValue again, passing itself.
 */
package coroutine.steps;

import coroutines.Continuation;

public final class FirstStepContinuation extends Continuation {
    public int label;
    public Object result;
    public final ComposeComponent component;

    public FirstStepContinuation(ComposeComponent composeComponent, Continuation completion) {
        super(completion);
        this.component = composeComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only bit 31, so the lower bits of label keep the value
        // they already held.
        this.label |= Integer.MIN_VALUE;
        return this.component.awaitValue(this);
    }
}
