// Bridge: minified name of Compose foundation's BoxWithConstraintsScope (a() its maxWidth in dp, b its constraints, a its density).
package D

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

typealias y_2 = BoxWithConstraintsScope

fun BoxWithConstraintsScope.a(): Float = maxWidth.value

val BoxWithConstraintsScope.b: Constraints get() = constraints

/** The scope's density (a private field of the scope): pixels per dp of its bounded size. */
val BoxWithConstraintsScope.a: Density
    get() = Density(
        when {
            // Fully unbounded gives density 1; font scale stays 1, unlike the real scope.
            constraints.hasBoundedWidth && maxWidth.value > 0f -> constraints.maxWidth / maxWidth.value
            constraints.hasBoundedHeight && maxHeight.value > 0f -> constraints.maxHeight / maxHeight.value
            else -> 1f
        }
    )
