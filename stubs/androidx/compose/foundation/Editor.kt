// Bridge: minified name of Compose's Modifier.background(color) taking a Color (the dream editor's input card).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

fun a_2.a(modifier: Modifier, color: Color): Modifier = modifier.background(color)
