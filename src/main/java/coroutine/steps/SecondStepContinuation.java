/*
 * Continuation for a suspending ComposeComponent.handle call. On resume it records the result,
 * flags label and calls handle again with null and itself.
 */
package coroutine.steps;

import coroutines.Continuation;

public final class SecondStepContinuation extends Continuation {
    public int label;
    public Object result;
    public final ComposeComponent component;

    public SecondStepContinuation(ComposeComponent composeComponent, Continuation completion) {
        super(completion);
        this.component = composeComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit flags label while keeping its lower 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.component.handle(null, this);
    }
}
