// Bridge: minified name of foundation.layout PaddingKt.padding(start, top, end, bottom) as R8 left it when bottom is always defaulted (the preflight sheet).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** padding(start, top, end) with the $default mask; bottom (mask bit 8) and any other defaulted side are 0 dp. */
fun a_2.o(modifier: Modifier, start: Float, top: Float, end: Float, defaults: Int): Modifier =
    p(modifier, start, top, end, 0f, defaults)
