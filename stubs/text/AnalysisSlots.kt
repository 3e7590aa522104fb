// Bridge: made-up readable name of Compose ui.text's FontWeight companion values.
package text

import androidx.compose.ui.text.font.FontWeight

object FontWeightValues {
    /** Buttons' label weight: FontWeight.Medium, material3's label weight. */
    @JvmField val buttonWeight: FontWeight = FontWeight.Medium
}
