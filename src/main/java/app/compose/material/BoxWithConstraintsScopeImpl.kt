/*
 * Wraps a layout density and a set of constraints as a box-with-constraints scope. It exposes the
 * maximum width through the density and compares scopes by value over both fields.
 */
package app.compose.material

import J0.LayoutDensity
import i1.Constraints

class BoxWithConstraintsScopeImpl(
    val density: LayoutDensity,
    val constraints: Constraints
) : BoxWithConstraintsScope {
    val maxWidth: Float
        get() {
            val value = constraints
            // A bounded width is converted through the density. An unbounded width has no finite
            // size, so it becomes positive infinity.
            return if (value.hasBoundedWidth) {
                with(density) { value.maxWidth.toDp() }
            } else {
                Float.POSITIVE_INFINITY
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BoxWithConstraintsScopeImpl) return false

        return density == other.density && constraints == other.constraints
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        // Mixes both fields that equals compares, so equal scopes hash alike.
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=$density, " +
            "constraints=$constraints)"
    }
}
