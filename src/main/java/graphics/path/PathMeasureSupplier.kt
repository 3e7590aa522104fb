/*
 * Supplies objects on demand: the MEASURE_FACTORY instance returns a new PathMeasureWrapper over a
 * fresh PathMeasure on each call, and any other instance returns Unit.
 */
package graphics.path

import android.graphics.PathMeasure
import app.compose.graphics.PathMeasureWrapper

class PathMeasureSupplier private constructor() : () -> Any {

    override fun invoke(): Any = when (this) {
        MEASURE_FACTORY -> PathMeasureWrapper(PathMeasure())
        else -> Unit
    }

    companion object {

        val MEASURE_FACTORY = PathMeasureSupplier()
        val EMPTY_FACTORY = PathMeasureSupplier()

    }

}
