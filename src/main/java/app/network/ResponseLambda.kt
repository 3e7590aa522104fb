/*
 * Suspending lambda that saves the state's call and returns that saved response.
 */
package app.network

import Ka.save

internal val saveResponse: suspend (ConnectionState) -> Any? = { it.call.save().response }
