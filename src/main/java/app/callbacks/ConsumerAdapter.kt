/*
 * Wraps a one-argument Kotlin function as a Consumer whose accept forwards each value to it, and
 * takes equality and hash code from the wrapped function.
 */
package app.callbacks

import B7.ParcelValue
import V8.Consumer
import kotlin.jvm.internal.FunctionAdapter

public class ConsumerAdapter(public val function: (ParcelValue) -> Unit) : Consumer, FunctionAdapter {

    override fun accept(value: ParcelValue) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // This matches any Consumer that is also a FunctionAdapter with an equal delegate, not
        // only other ConsumerAdapter instances.
        return other is Consumer && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
