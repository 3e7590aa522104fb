/*
 * Runs the block inside a new coroutineScope and captures any exception it throws into a Result.
 * On failure, onFailure is called with that exception if it is non-null. The Result is then
 * returned either way, so the caller still sees the failure.
 */
package app.coroutines

import p2.d0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import w8.p_2

class SafeScopedBlockCoroutine(
    val block: p_2,
    val onFailure: d0_2?
) : suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        val result = kotlin.runCatching {
            coroutineScope(ScopedBlockCoroutine(block))
        }
        result.exceptionOrNull()?.let { throwable ->
            onFailure?.invoke(throwable)
        }
        return result
    }
}
