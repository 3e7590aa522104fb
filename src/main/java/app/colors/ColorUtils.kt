package app.colors

import app.chart.ChartPalette

/** The report palette a share or export draws with (DreamShareLambda). */
object ColorUtils {
    /** The scheme the reports currently draw with ([ChartPalette.current]). */
    @JvmStatic
    fun currentPalette(): ChartPalette.Scheme = ChartPalette.current
}
