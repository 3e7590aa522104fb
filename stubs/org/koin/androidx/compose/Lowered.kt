// Bridge: koin-androidx-compose's composable defaultExtras as lowered code calls it (explicit composer and $changed).
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun defaultExtras(owner: ViewModelStoreOwner, composer: Composer, changed: Int): CreationExtras {
    val content: @Composable () -> CreationExtras = { defaultExtras(owner) }
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> CreationExtras)(composer, changed)
}
