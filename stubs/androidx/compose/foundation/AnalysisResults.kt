// Bridge: minified foundation background(...) overload for a Brush, as AnalysisResultViews calls them.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

/** modifier.background(brush). */
fun a_2.a(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)
