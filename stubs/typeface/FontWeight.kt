// Bridge: made-up name of Compose's FontWeight constants for Java callers.
package typeface

import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight

object FontWeight {
    @JvmField val REGULAR: ComposeFontWeight = ComposeFontWeight.Normal
    @JvmField val MEDIUM: ComposeFontWeight = ComposeFontWeight.Medium
    @JvmField val SEMI_BOLD: ComposeFontWeight = ComposeFontWeight.SemiBold
    @JvmField val BOLD: ComposeFontWeight = ComposeFontWeight.Bold
}
