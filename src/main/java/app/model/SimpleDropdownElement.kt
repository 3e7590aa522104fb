/*
 * Form element that returns its identifier from a(), its controller from g(), and true from b().
 */
package app.model

import app.forms.K_2
import app.forms.L_2
import app.forms.N0
import app.forms.x_2

data class SimpleDropdownElement(
    @JvmField val identifier: K_2,
    @JvmField val controller: x_2,
) : N0(identifier) {

    /**
     * Because it is declared in the body, this field is left out of the data class's equals,
     * hashCode and copy.
     */
    @JvmField
    val enabled: Boolean = true

    override fun a(): K_2 {
        return identifier
    }

    override fun b(): Boolean {
        return enabled
    }

    override fun g(): L_2 {
        return controller
    }
}
