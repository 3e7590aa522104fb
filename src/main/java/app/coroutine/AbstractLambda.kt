/*
 * Base for suspend lambda objects built on the library's internal ContinuationImpl, with a fixed
 * arity exposed through FunctionBase; the suppressions let it reach those internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.coroutine

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class AbstractLambda(
    override val arity: Int,
    completion: kotlin.coroutines.Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any> {

    /**
     * An instance with no completion renders as lambda text; one bound to a completion uses the
     * continuation's own description.
     */
    override fun toString(): String = if (this.completion == null)
        Reflection.renderLambdaToString(this)
    else super.toString()
}
