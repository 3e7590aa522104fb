/*
 * Holds one no-argument callback as a plain object with no other state.
 */
package app.ui.callbacks

class CallbackHolder(
    val callback: () -> Unit,
)
