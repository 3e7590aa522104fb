/*
 * Resume state for AppDao.query, with fields for the entity, query string, transform and a second
 * AppDao; resuming saves the result, sets the sign bit of label and re-enters query with null
 * arguments and itself.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class QueryContinuation extends ContinuationImpl {
    public AnalysisDao entity;
    public AppDao inTransaction;
    public int label;
    public String query;
    public Object result;
    public final AppDao this$0;
    public Function1 transform;

    public QueryContinuation(AppDao appDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.query(null, null, this);
    }
}
