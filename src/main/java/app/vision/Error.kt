/*
 * Error value carrying a UiError; canRetry defaults to true when omitted.
 */
package app.vision

import app.subscription.UiError

data class Error(
    val message: UiError,
    val canRetry: Boolean = true
)
