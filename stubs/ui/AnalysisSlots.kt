// Bridge: made-up readable names of Compose ui's Modifier, Alignment and Composer.materialize.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

object ModifierMaterializer {
    /** composer.materialize(modifier). */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
