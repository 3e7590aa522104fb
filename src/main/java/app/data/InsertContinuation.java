/*
 * Resume state for AppDao.insert, with dao, entity and flag fields for values kept across a
 * suspension; resuming stores the result, sets the sign bit of label and re-enters insert with
 * false and itself.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertContinuation extends ContinuationImpl {
    public AppDao dao;
    public AnalysisDao entity;
    public boolean flag;
    public Object result;
    public int label;
    public final AppDao this$0;

    public InsertContinuation(AppDao appDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insert(false, this);
    }
}
