// Bridge: made-up readable name of Compose ui.text's FontWeight.SemiBold (a card header's weight).
package text

import androidx.compose.ui.text.font.FontWeight

val FontWeightValues.headerWeight: FontWeight get() = FontWeight.SemiBold
