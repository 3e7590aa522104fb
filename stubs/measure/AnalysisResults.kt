// Bridge: made-up readable name of Compose ui.layout's ContentScale companion values.
package measure

import androidx.compose.ui.layout.ContentScale

object ScaleModes {
    @JvmField val crop: ContentScale = ContentScale.Crop
}
