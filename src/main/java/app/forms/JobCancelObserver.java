/*
 * Registers a completion handler on the job of the coroutine scope it runs in, built from the
 * stored focus requester and 22.
 */
package app.forms;

import callbacks.BooleanCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class JobCancelObserver extends ua.i_2 implements Da.o_2 {
    public Object L$0;
    public final r0.r_2 $focusRequester;

    public JobCancelObserver(r0.r_2 focusRequester, sa.d_2 continuation) {
        super(2, continuation);
        this.$focusRequester = focusRequester;
    }

    @Override
    public final sa.d_2 create(Object obj, sa.d_2 continuation) {
        JobCancelObserver jobCancelObserver = new JobCancelObserver(this.$focusRequester, continuation);
        // create stores the scope in L$0 and invokeSuspend reads it from there. Running the body
        // on an instance not made by create throws a NullPointerException.
        jobCancelObserver.L$0 = obj;
        return jobCancelObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        JobCancelObserver jobCancelObserver = (JobCancelObserver) create((CoroutineScope) obj, (sa.d_2) obj2);
        na.B_2 unit = na.B_2.a;
        jobCancelObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 suspended = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        // invokeOnCompletion runs the handler when that job finishes, whether it ends normally, by
        // failure or by cancellation.
        JobKt.getJob(((CoroutineScope) this.L$0).getCoroutineContext()).invokeOnCompletion(new BooleanCallback(this.$focusRequester, 22));
        return na.B_2.a;
    }
}
