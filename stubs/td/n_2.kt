// Bridge: R8 outlines of inlined Compose code (td.n_2); each hands on to the runtime call it was cut from.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package td

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object n_2 {
    /** Updater.set(compositeKeyHash, SetCompositeKeyHash): remember the hash, then apply it to the node. */
    @JvmStatic fun q(hash: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        // Always remembers and applies, unlike Updater.set, which skips an unchanged value when
        // not inserting.
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
