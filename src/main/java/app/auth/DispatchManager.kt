/*
 * Supplies a new OkHttp Dispatcher on each call, so each caller gets its own queue.
 */
package app.auth

import okhttp3.Dispatcher

/**
 * Creates the OkHttp Dispatcher, the pool that runs asynchronous calls, registered in Koin
 * next to the HTTP clients.
 */
object DispatchManager {
    fun create(): Dispatcher = Dispatcher()
}
