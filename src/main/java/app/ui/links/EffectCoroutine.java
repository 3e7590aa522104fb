/*
 * Runs a captured action on a navigation controller and then a completion callback, as a coroutine
 * body that takes a scope.
 */
package app.ui.links;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.subscription.ResultKt;

import navigation.NavController;

public final class EffectCoroutine extends SuspendLambda implements Function2 {
    public final Function1 action;
    public final NavController navController;
    public final Function0 onDone;

    public EffectCoroutine(Function1 function1, NavController navController, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.action = function1;
        this.navController = navController;
        this.onDone = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same action, controller and callback but bound to the
        // given continuation, so each start gets its own coroutine state.
        return new EffectCoroutine(this.action, this.navController, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a bound instance and starts its body with Unit as the resume value.
        return ((EffectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to throwOnFailure before any work, so neither callback runs if
        // that call throws.
        ResultKt.throwOnFailure(obj);
        // The body has no suspension point, so it runs to the end on the first resume: the action
        // receives the controller, then onDone runs, then Unit is returned.
        this.action.invoke(this.navController);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
