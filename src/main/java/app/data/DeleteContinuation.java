/*
 * Resume state for AppDao.delete, with dao, handle and entity fields for values kept across a
 * suspension; resuming stores the result, sets the sign bit of label and re-enters delete with
 * itself.
 */
package app.data;

import androidx.room.d0_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public AppDao dao;
    public d0_2 handle;
    public AnalysisDao entity;
    public Object result;
    public int label;
    public final AppDao this$0;

    public DeleteContinuation(AppDao appDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(null, this);
    }
}
