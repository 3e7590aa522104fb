/*
 * Holds a theme flag in an immutable value. withFlag returns a copy with the flag replaced and
 * leaves the given action unchanged.
 */
package app.dream.data

/**
 * The action that BackdropDrawer's third mode passes through: it carries the theme flag that was
 * in force when it was made.
 */
data class ResetAction(val isDark: Boolean = false) {
    companion object {
        /** A copy of [action] with the theme flag [isDark] attached. */
        @JvmStatic
        fun withFlag(action: ResetAction, isDark: Boolean): ResetAction = action.copy(isDark = isDark)
    }
}
