package colors

import app.chart.ChartPalette

/** The two schemes a dream's PDF report is drawn with (DreamExportJob/DreamArchiveJob and the sync jobs). */
object ColorUtils {
    /** The light scheme: the export for print. */
    @JvmStatic
    fun primaryPalette(): ChartPalette.Scheme = ChartPalette.LIGHT

    /** The dark scheme: the archive copy. */
    @JvmStatic
    fun secondaryPalette(): ChartPalette.Scheme = ChartPalette.DARK
}
