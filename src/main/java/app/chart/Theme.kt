/*
 * Holds one ReportTheme, LIGHT, with the colours and the logo choice for report pages, plus a
 * mutable current field that starts on it. current changes only if other code assigns a new
 * ReportTheme.
 */
package app.chart

import android.graphics.Color

/** The look of the PDF report pages (page, header, footer and text colours); [current] is the one in use. */
object Theme {
    class ReportTheme(
        val background: Int,
        val useLogoImage: Boolean,
        val logoBackground: Int,
        val accentColor: Int,
        val titleColor: Int,
        val textColor: Int,
        val mutedColor: Int,
        val dividerColor: Int,
        val primary: Int,
        val strong: Int,
        val muted: Int,
        val border: Int,
        val positiveColor: Int,
    )

    /**
     * titleColor and strong use the same string as ChartPalette.textPrimary, and accentColor the
     * same as ChartPalette.warning, but they are parsed separately, so editing ChartPalette leaves
     * them unchanged.
     */
    @JvmField val LIGHT = ReportTheme(
        background = Color.WHITE,
        useLogoImage = true,
        logoBackground = Color.parseColor("#1A1533"),
        accentColor = Color.parseColor("#F59E0B"),
        titleColor = Color.parseColor("#1A1533"),
        textColor = Color.parseColor("#2B2640"),
        mutedColor = Color.parseColor("#6B7280"),
        dividerColor = Color.parseColor("#DDD8EC"),
        primary = Color.parseColor("#3184FF"),
        strong = Color.parseColor("#1A1533"),
        muted = Color.parseColor("#9CA3AF"),
        border = Color.parseColor("#DDD8EC"),
        positiveColor = Color.parseColor("#22C55E"),
    )

    /**
     * Like ChartPalette.current, this field is process-wide: an assignment lasts for every later
     * report until something reassigns it.
     */
    @JvmStatic var current: ReportTheme = LIGHT
}
