// Bridge: made-up readable name of the lowered layout's key-hash update (updateRememberedValue, then apply).
package composehelpers

import androidx.compose.runtime.Composer

object KeyHashHelpers {
    /** Remembers [hash] and applies [value] to the node through [block]. */
    @JvmStatic
    fun <T> applyKeyHash(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) {
        // Both steps run on every call, unlike Compose's Updater.set, which runs them only while
        // inserting or when the remembered value differs.
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
