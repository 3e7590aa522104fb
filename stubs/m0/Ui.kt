// Bridge: minified names of Compose ui's Modifier companion, Alignment and the modifier materializing statics.
package m0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias j = Alignment
typealias e_2 = Alignment

/** Modifier (the companion object every modifier chain starts from). */
object o_2 {
    @JvmField val a: Modifier = Modifier
}

/** Alignment.Companion's alignments. */
object c_2 {
    @JvmField val e: Alignment = Alignment.TopStart
    @JvmField val k: Alignment = Alignment.TopCenter
    @JvmField val n: Alignment = Alignment.Center
    @JvmField val q: Alignment = Alignment.BottomCenter
    @JvmField val r: Alignment = Alignment.BottomEnd
    @JvmField val s: Alignment.Vertical = Alignment.Top
    @JvmField val t: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val v: Alignment.Horizontal = Alignment.Start
    @JvmField val w: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val x: Alignment.Horizontal = Alignment.End
}

/** ComposedModifierKt: materialize(composer, modifier) as d. */
object a_2 {
    @JvmStatic fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
