// Bridge: made-up name of Compose's Font(resId, weight) (res font); the mask leaves style and loading strategy at their defaults.
package fontres

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

object FontFactory {
    @JvmStatic
    fun create(resId: Int, weight: FontWeight, mask: Int): Font = Font(resId, weight)
}
