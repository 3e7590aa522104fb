/*
 * Wraps a key event so that equality, hash code and string form all follow the wrapped event.
 */
package app.util.misc

import android.view.KeyEvent

class KeyEventHolder(val event: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        if (other is KeyEventHolder) {
            return this.event == other.event
        }
        return false
    }

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=${this.event})"
}
