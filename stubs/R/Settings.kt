// Bridge: minified names of material (M2)'s Text, Typography, Colors and their composition locals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import bridges.Lowered

typealias S2_2 = Typography
typealias b0_2 = Colors

/** TypographyKt: b is LocalTypography. */
object T2_2 {
    @JvmField val b: ProvidableCompositionLocal<Typography> = LocalTypography
}

/** ColorsKt: a is LocalColors. */
object d0_2 {
    @JvmField val a: ProvidableCompositionLocal<Colors> = LocalColors
}

/** Typography's i: body1 (the ninth style field). */
val Typography.i: TextStyle get() = body1

/** Colors' e(): onSurface. */
fun Colors.e(): Color = onSurface

/** TextKt: b is Text(String, ..., minLines, onTextLayout, style), lowered. */
object R2_2 {
    private val TEXT = Lowered.method(Class.forName("androidx.compose.material.TextKt"), "Text--4IGK_g", String::class.java, Modifier::class.java,
        Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, FontStyle::class.java, FontWeight::class.java,
        FontFamily::class.java, Long::class.javaPrimitiveType!!, TextDecoration::class.java, TextAlign::class.java,
        Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!, Function1::class.java, TextStyle::class.java, Composer::class.java,
        Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)

    @JvmStatic
    fun b(text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        Lowered.call(TEXT, text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
            textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
            changed1, defaults)
    }
}
