// Bridge: made-up readable names of Compose runtime's Composer and Updater, as AnalysisActionSlots calls them.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater

typealias ComposerHandle = Composer
typealias UiComposer = Composer

/** Composer.skipping. */
fun Composer.isSkipping(): Boolean = skipping

/** Composer.currentCompositionLocalMap. */
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** Ends the node group that startReusableNode opened (isNode) or a replace group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Updater.set(value, block) in the decompiled order (block, composer, value). */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(block: T.(V) -> Unit, composer: Composer, value: V) {
        Updater<T>(composer).set(value, block)
    }
}
