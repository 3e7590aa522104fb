/*
 * Base continuation that carries its own coroutine context and caches the interceptor's wrapped
 * form of itself. intercepted() asks the context's ContinuationInterceptor once and stores the
 * result. releaseIntercepted() hands that wrapper back and then marks the slot with
 * CompletedContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.coroutine

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation
import kotlin.coroutines.CoroutineContext

abstract class Continuation(
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    /**
     * Takes the context from completion; with a null completion the context stays null and reading
     * context throws.
     */
    constructor(completion: kotlin.coroutines.Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    /**
     * With no interceptor in the context, the continuation itself is cached and returned.
     */
    fun intercepted(): kotlin.coroutines.Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no wrapper was made or the cached value is this object, since
        // there is no separate wrapper to return.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // After this, intercepted() returns the marker instead of asking the interceptor again.
        this.intercepted = CompletedContinuation
    }
}
