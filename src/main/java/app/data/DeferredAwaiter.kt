/*
 * Suspends until the deferred completes, returning its value or rethrowing its failure.
 */
package app.data

import kotlinx.coroutines.CompletableDeferred

internal suspend fun <T> CompletableDeferred<T>.awaitResult(): T = await()
