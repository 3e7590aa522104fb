// Bridge: R8 outlines of inlined Compose code (D0.a_2); each hands on to the runtime calls it was cut from.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package D0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

object a_2 {
    /** Tail of the old inline Layout: materializer(SkippableUpdater(composer), composer, changed), then startReplaceableGroup(key). */
    @JvmStatic fun t(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) {
        @Suppress("UNCHECKED_CAST")
        (materializer as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit)(updater as SkippableUpdater<ComposeUiNode>, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes three groups or nodes in order: end(a); end(b); end(c). */
    @JvmStatic fun w(composer: Composer, a: Boolean, b: Boolean, c: Boolean) {
        for (isNode in booleanArrayOf(a, b, c)) if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    /** startReplaceGroup(key); stringResource(id); end of the group. */
    @JvmStatic fun h(composer: Composer, key: Int, id: Int, composer2: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        val text = D0.d_2.b0(composer2, id)
        composer.endReplaceGroup()
        return text
    }
}
