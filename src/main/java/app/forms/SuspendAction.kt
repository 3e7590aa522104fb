/*
 * Suspending wrapper that runs its ActionRunner with a null argument.
 */
package app.forms

import app.actions.ActionRunner

class SuspendAction(
    private val action: ActionRunner,
) {
    suspend fun execute() {
        action.run(null)
    }
}
