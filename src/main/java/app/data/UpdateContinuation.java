/*
 * Resume state for AppDao.update, with two argument fields and an int state for values kept across
 * a suspension; resuming stores the result, sets the sign bit of label and re-enters update with
 * itself.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object firstArgument;
    public Object secondArgument;
    public int state;
    public Object result;
    public int label;
    public final AppDao this$0;

    public UpdateContinuation(AppDao appDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(null, null, this);
    }
}
