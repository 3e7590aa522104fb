/*
 * Suspend predicate over a string. create stores the value in a new check, and invokeSuspend
 * answers whether that value is non-null and not blank.
 */
package ui.forms;

import app.db.actions.StringUtils;
import app.subscription.ResultKt;
import continuations.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import runtime.Unit;

public final class NotBlankCheck extends SuspendLambda implements Function2 {
    public Object text;

    public NotBlankCheck(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NotBlankCheck check = new NotBlankCheck(2, completion);
        check.text = value;
        return check;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Despite the parameter name, the first argument is the text and must be a String, or the
        // cast throws.
        return ((NotBlankCheck)this.create((String)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String value = (String)this.text;
        // A null value gives false without calling isBlank; otherwise the answer is the negation
        // of isBlank.
        return (value == null || StringUtils.isBlank(value)) == false;
    }
}
