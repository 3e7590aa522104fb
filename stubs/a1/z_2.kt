// Bridge: minified name of Compose ui.text.font's FontWeight (Normal, Medium, SemiBold, Bold).
package a1

import androidx.compose.ui.text.font.FontWeight

object z_2 {
    @JvmField val o: FontWeight = FontWeight.Normal
    @JvmField val p: FontWeight = FontWeight.Medium
    @JvmField val q: FontWeight = FontWeight.SemiBold
    @JvmField val r: FontWeight = FontWeight.Bold
}
