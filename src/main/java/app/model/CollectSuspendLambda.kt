/*
 * Coroutine body that takes a scope argument and hands that scope to z.w1_2.d, together with a
 * MultiCaseFunction built from the three captured values with case 1. It finishes once that call
 * completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

// Suspending block that passes its scope and the captured values on to a MultiCaseFunction.
class CollectSuspendLambda(
    @JvmField val data: a0.b0_2,
    @JvmField val responseStatus: W0.g_2,
    @JvmField val refreshTrigger: M0.h0_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * State of the resume machine: 0 before the first run, 1 once z.w1_2.d has been called.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the first argument given to create, which is read back as the F0.x_2 scope.
     */
    @JvmField
    var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CollectSuspendLambda(data, responseStatus, refreshTrigger, completion as Continuation<Any?>)
        lambda.value = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance through create, so the argument and state are not
        // shared between calls.
        return (create(p1 as F0.x_2, p2 as Continuation<*>) as CollectSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scope = value as F0.x_2
                val fn = MultiCaseFunction(data, responseStatus, refreshTrigger, 1)
                // This is set before the call, so a resumption after suspension enters the branch
                // for state 1.
                label = 1
                if (z.w1_2.d(scope, fn, this) === suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
