/*
 * Holds the resume state for CollectorDispatcher.emit. When resumed, it saves the result, marks
 * the label and calls emit again with itself.
 */
package com.galveren.app.core.util;

import app.core.util.CollectorDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public final CollectorDispatcher this$0;
    public int label;

    public CollectorContinuation(CollectorDispatcher $outer, Continuation $completion) {
        super($completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend$result) {
        this.result = invokeSuspend$result;
        // flag a resumed call for the suspend function's state machine
        this.label |= Integer.MIN_VALUE;
        // The value argument is null, so the resumed emit must take what it needs from this
        // object's fields.
        return this.this$0.emit(null, this);
    }
}
