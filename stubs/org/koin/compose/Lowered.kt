// Bridge: koin-compose's composable currentKoinScope as lowered code calls it (explicit composer and $changed).
package org.koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.koin.core.scope.Scope

fun currentKoinScope(composer: Composer, changed: Int): Scope {
    val content: @Composable () -> Scope = { currentKoinScope() }
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> Scope)(composer, changed)
}
