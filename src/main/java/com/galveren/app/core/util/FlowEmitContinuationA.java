/*
 * Holds result and label for MappingCollector.emit; invokeSuspend saves the value it receives in
 * result, sets the sign bit of label while keeping its low bits, and calls emit(null, this).
 */
package com.galveren.app.core.util;

import app.analysis.MappingCollector;

public final class FlowEmitContinuationA extends ua.c_2 {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public FlowEmitContinuationA(MappingCollector $this, sa.d_2 continuation) {
        super(continuation);
        this.collector = $this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
