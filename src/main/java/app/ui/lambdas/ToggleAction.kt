/*
 * Runs one of five branches chosen by kind, each using a stored flag and target. The branches pass
 * the negated flag to a callback, signal a text session, set a back callback's enabled state, or
 * run an action only when the flag is set.
 */
package app.ui.lambdas

import app.back.BackCallback
import app.flow.TextInputSession
import app.flow.TextInputSessionImpl
import app.search.SearchCallback

class ToggleAction private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val target: Any,
) : Function0<Unit> {

    constructor(flag: Boolean, kind: Int, target: Any) : this(kind, flag, target)

    constructor(flag: Boolean, action: () -> Unit) : this(4, flag, action)

    constructor(flag: Boolean, session: TextInputSession) : this(1, flag, session)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val current = flag
                val callback = target as (Boolean) -> Unit
                callback(!current)
            }
            1 -> if (flag) {
                // The session must be a TextInputSessionImpl or this cast fails; when eventFlow
                // returns null, nothing is emitted.
                val session = target as TextInputSessionImpl
                session.eventFlow()?.tryEmit(Unit)
            }
            2 -> {
                val current = flag
                val callback = target as SearchCallback
                callback(!current)
            }
            3 -> {
                val state = target as BackCallback
                // Copies the flag as it is, unlike kinds 0 and 2, which pass its negation.
                state.isEnabled = flag
            }
            else -> if (flag) {
                val callback = target as () -> Unit
                callback()
            }
        }
    }
}
