// Bridge: minified name of Compose ui's ComposedModifierKt.composed (m0.a_2.b, inspector info dropped).
package m0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** modifier.composed { factory(this, composer, 0) }. */
fun a_2.b(modifier: Modifier, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
    modifier.composed { factory(this, currentComposer, 0) }
