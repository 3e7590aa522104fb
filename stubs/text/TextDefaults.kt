// Bridge: made-up name of Compose's Int.sp / Double.sp for Java callers (boxed TextUnits).
package text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextDefaults {
    @JvmStatic @JvmName("unitsFromInt")
    fun unitsFromInt(value: Int): TextUnit? = value.sp

    @JvmStatic @JvmName("unitsFromDouble")
    fun unitsFromDouble(value: Double): TextUnit? = value.sp
}
