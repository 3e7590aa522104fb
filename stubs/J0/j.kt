// Bridge: minified name of Compose ui.layout's ContentScale.Companion (l = Fit).
package J0

import androidx.compose.ui.layout.ContentScale

object j {
    @JvmField val l: ContentScale = ContentScale.Fit
}

/** MeasurePolicy (the type of the box policies). */
typealias K_2 = androidx.compose.ui.layout.MeasurePolicy
