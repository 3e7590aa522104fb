// Bridge: minified members of Compose foundation's BackgroundKt/ClickableKt (a_2) for callers holding Colors.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** background(color, shape) for a Color value. */
fun a_2.b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** clickable(enabled, onClickLabel, role, onClick) as lowered with its defaults mask (bit 0 enabled, bit 1 label). */
fun a_2.e(defaults: Int, onClick: () -> Unit, modifier: Modifier, onClickLabel: String?, enabled: Boolean): Modifier =
    modifier.clickable(enabled = if (defaults and 1 != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick)
