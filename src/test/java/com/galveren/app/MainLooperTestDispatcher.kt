/*
 * Routes coroutine resumptions by thread. Off the main thread they are posted to the main looper
 * through a Handler. On the main thread they run through an UnconfinedTestDispatcher, whose
 * scheduler is shared, so the test's virtual clock governs both paths.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // TestDispatcher's constructor is internal

package com.galveren.app

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The compositions' dispatcher for Compose's test rule, as a device's is: a coroutine resumed off
 * the main thread (after a DataStore read, say) goes on on the main looper. The rule's own
 * dispatcher is unconfined: such a coroutine went on on the IO thread, where NavController refuses
 * to navigate. On the main thread it is the rule's own.
 */
class MainLooperTestDispatcher : TestDispatcher() {
    private val unconfined = UnconfinedTestDispatcher()
    override val scheduler: TestCoroutineScheduler get() = unconfined.scheduler
    private val main = Handler(Looper.getMainLooper())

    /**
     * A dispatch is needed exactly when the current thread's looper is not the main one. A thread
     * with no looper at all counts too.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (isDispatchNeeded(context)) main.post(block) else unconfined.dispatch(context, block)
    }
}
