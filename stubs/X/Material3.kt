// Bridge: minified names of material3's ColorScheme, Typography and their composition locals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package X

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

typealias P_2 = ColorScheme
typealias n2_2 = Typography

/** ColorSchemeKt: a is LocalColorScheme. */
object S {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}

/** TypographyKt: a is LocalTypography. */
object o2 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = LocalTypography
}
