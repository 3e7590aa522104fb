/*
 * Drives collection of a StateFlow into an EventCollector built for the target, as an explicit
 * suspend-lambda state machine. invoke builds a fresh instance through create, so each run has its
 * own label, and then starts it. invokeSuspend moves forward by label: label 0 starts collect and
 * label 1 handles a resume. The collection is not expected to finish, so both a direct return from
 * collect and a resume end in UnhandledStateException.
 */
package app.ui.actions2

import app.dream.events.EventCollector
import errors.UnhandledStateException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import results.ResultChecks

/** Collects [flow] into [target]; the collection never completes normally. */
class CollectFlowCoroutine(val flow: StateFlow<Any?>, val target: VM, continuation: Continuation<Unit>?) :
        SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CollectFlowCoroutine(flow, target, completion as Continuation<Unit>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(p1, p2) as CollectFlowCoroutine).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val coroutine = this
        return when (coroutine.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)

                val eventHandler = EventCollector(target, 1)
                // label is set to 1 before collect is called, so if collect suspends and later
                // resumes this continuation, invokeSuspend takes the resume branch.
                coroutine.label = 1
                if (flow.collect(eventHandler, this as Continuation<*>) == coroutineSuspended) {
                    coroutineSuspended
                } else {
                    throw UnhandledStateException(0)
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                throw UnhandledStateException(0)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
