/*
 * Adapts a block into a suspend function of a coroutine scope that passes the given scope to the
 * block and returns its result.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope

import w8.p_2

class ScopedBlockCoroutine(
    val block: p_2
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return block.invoke(scope)
    }
}
