/*
 * Holds the resume state of a MappingCollector.emit call.
 */
package com.galveren.app.core.util;

import app.analysis.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector this$0;

    public StatusEmitContinuation(MappingCollector $outer, Continuation completion) {
        super(completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // flag a resumed call for the suspend function's state machine
        this.label |= Integer.MIN_VALUE;
        // By this point a saved label of 1 has become 1 | Integer.MIN_VALUE, which is -2147483647.
        // The low bits keep the step and only the sign bit is added.
        return this.this$0.emit(null, this);
    }
}
