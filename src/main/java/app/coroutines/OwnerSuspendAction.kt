/*
 * Adapts the owner into a suspend function of a coroutine scope that ignores the scope and returns
 * owner.M().
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope

class OwnerSuspendAction(
    val owner: y3.b_2
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.M()
    }
}
