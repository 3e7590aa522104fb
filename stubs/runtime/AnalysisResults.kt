// Bridge: made-up readable name of Compose runtime's ScopeUpdateScope.updateScope(block), as a settable property.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

/** Setting it calls updateScope with the restart lambda; the scope keeps no readable block. */
var ScopeUpdateScope.updateBlock: Function2<Composer, Int, *>
    get() = throw UnsupportedOperationException("updateBlock is write-only")
    set(block) = updateScope { composer, changed -> block(composer, changed) }
