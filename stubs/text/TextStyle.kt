@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // TextAlign's constructor is internal
// Bridge: made-up name of Compose's TextStyle; of(...) is its constructor with the parameters the app sets and R8's default mask.
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

object TextStyle {
    /**
     * TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight); a
     * parameter whose bit is set in [mask] (bits 0, 1, 2, 5, 7, 15, 17 as in the constructor's
     * parameter order) keeps its default. Sizes come boxed (TextUnit) from Java.
     */
    @JvmStatic
    fun of(
        color: Long,
        fontSize: Any?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Any?,
        textAlign: Int,
        lineHeight: Any?,
        mask: Int,
    ): androidx.compose.ui.text.TextStyle {
        fun set(bit: Int) = mask and (1 shl bit) == 0
        return androidx.compose.ui.text.TextStyle(
            color = if (set(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (set(1)) fontSize as TextUnit else TextUnit.Unspecified,
            fontWeight = if (set(2)) fontWeight else null,
            fontFamily = if (set(5)) fontFamily else null,
            letterSpacing = if (set(7)) letterSpacing as TextUnit else TextUnit.Unspecified,
            textAlign = if (set(15)) TextAlign(textAlign) else TextAlign.Unspecified,
            lineHeight = if (set(17)) lineHeight as TextUnit else TextUnit.Unspecified,
        )
    }
}
