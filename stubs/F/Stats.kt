// Bridge: minified names of Compose foundation's LazyListScope, as the stats list builder casts its scope and adds items.
package F

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias l_2 = LazyListScope

/**
 * F.l_2.o, LazyListScope.item$default(scope, key, content, mask): item(key, contentType, content) with
 * R8's defaults mask (bit 0 drops [key]). [content] is a lowered item lambda (LazyItemScope, Composer, Int).
 * Kotlin can't call a static on a type alias of an interface, so callers call it as scope.o(key, content, mask).
 */
fun LazyListScope.o(key: Any?, content: Any, mask: Int) {
    item(if (mask and 1 != 0) null else key, null, lowered<@Composable LazyItemScope.() -> Unit>(content))
}

/** An unchecked cast: Kotlin's checked cast to a function type tests the arity before the Compose lowering (1, not 3). */
@Suppress("UNCHECKED_CAST")
private fun <T> lowered(content: Any): T = content as T
