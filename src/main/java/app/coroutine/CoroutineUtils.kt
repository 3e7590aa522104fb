/*
 * Holds coroutine helpers: a no-op frame check, an all-null ContextHolder and a settable fallback
 * holder that starts null.
 */
package app.coroutine

import app.runtime.ContextHolder

object CoroutineUtils {

    fun checkFrame(frame: kotlin.coroutines.Continuation<*>) {
        // Only requires a non-null frame.
    }

    val EmptyContext: ContextHolder =
        ContextHolder(null, null, null)

    var fallbackContext: ContextHolder? = null
}
