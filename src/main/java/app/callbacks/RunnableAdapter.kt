/*
 * Wraps a no-argument Kotlin function as a Callback whose run invokes it, with equality and hash
 * code taken from the wrapped function.
 */
package app.callbacks

import V8.Callback
import kotlin.jvm.internal.FunctionAdapter

public class RunnableAdapter(public val function: () -> Unit) : Callback, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun run() {
        function()
    }

    override fun equals(other: Any?): Boolean {
        // Another Callback counts as equal only if it is also a FunctionAdapter with an equal
        // delegate.
        return other is Callback && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
