/*
 * Runs a suspending block in the given scope and completes this deferred with the block's value or
 * its caught exception.
 */
package app.data

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith

internal suspend fun CompletableDeferred<Any?>.completeWithResult(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?,
) {
    kotlin.runCatching { scope.block() }
        .also { completeWith(it) }
}
