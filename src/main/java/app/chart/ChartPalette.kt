/*
 * Holds the report colours as Android ARGB ints, parsed once when the object is first used. Two
 * Scheme instances cover the chart elements, and the mutable current field picks the one that
 * drawing code reads. Everything else is a fixed constant, many of them under several names for
 * different readers.
 */
package app.chart

import android.graphics.Color

/**
 * Colours of the PDF reports (ARGB ints). The section and phase colours are fixed; [current] is the
 * scheme of tracks, values and cards, which a report may swap before it draws (DreamRenderer does).
 */
object ChartPalette {
    /** Colours of chart tracks, values, labels and cards. */
    class Scheme(
        val trackColor: Int,
        val valueColor: Int,
        val mutedColor: Int,
        val labelColor: Int,
        val cardColor: Int,
        val borderColor: Int,
    )

    /**
     * The six arguments follow the Scheme constructor order: track, value, muted, label, card,
     * border.
     */
    @JvmField val LIGHT = Scheme(
        Color.parseColor("#E5E1F0"), Color.parseColor("#1A1533"), Color.parseColor("#6B7280"),
        Color.parseColor("#4B4668"), Color.parseColor("#F7F5FC"), Color.parseColor("#DDD8EC"),
    )
    /**
     * DARK reuses LIGHT's muted colour string, its track and border share one value, and its card
     * colour equals LIGHT's value colour.
     */
    @JvmField val DARK = Scheme(
        Color.parseColor("#2D2654"), Color.parseColor("#FFFFFF"), Color.parseColor("#6B7280"),
        Color.parseColor("#B8B1D1"), Color.parseColor("#1A1533"), Color.parseColor("#2D2654"),
    )

    /** The scheme a report starts from (the light one). */
    @JvmField val DEFAULT = LIGHT

    /**
     * This is a single process-wide field: a report that assigns it changes what every later
     * reader gets, ColorUtils.currentPalette included, until something assigns it again; nothing
     * in this object resets it.
     */
    @JvmStatic var current: Scheme = LIGHT

    // Text
    @JvmField val textPrimary = Color.parseColor("#1A1533")
    @JvmField val textSecondary = Color.parseColor("#4B4668")
    @JvmField val textMuted = Color.parseColor("#6B7280")
    /**
     * These aliases copy the fields above during initialization, which runs in declaration order,
     * so they must stay below their source; an alias placed above its source would read 0.
     */
    @JvmField val TEXT_PRIMARY = textPrimary
    @JvmField val TEXT_SECONDARY = textSecondary
    @JvmField val TEXT_TERTIARY = textMuted
    @JvmField val TextPrimary = textPrimary
    @JvmField val TextSecondary = textSecondary
    /**
     * border and DIVIDER are separate parses of the same string, so editing one leaves the other
     * unchanged.
     */
    @JvmField val border = Color.parseColor("#DDD8EC")
    @JvmField val DIVIDER = Color.parseColor("#DDD8EC")

    // Accents and states
    @JvmField val accentPrimary = Color.parseColor("#3184FF")
    @JvmField val accentSecondary = Color.parseColor("#5458FB")
    @JvmField val accentTertiary = Color.parseColor("#9D6FFF")
    @JvmField val accentQuaternary = Color.parseColor("#2DD4BF")
    @JvmField val ACCENT = accentPrimary
    @JvmField val emotionAccent = Color.parseColor("#F472B6")
    @JvmField val success = Color.parseColor("#22C55E")
    @JvmField val warning = Color.parseColor("#F59E0B")
    @JvmField val danger = Color.parseColor("#EF4444")

    // Report sections
    @JvmField val Emotional = Color.parseColor("#F472B6")
    /**
     * Several section colours repeat other strings rather than reference them: Gut matches
     * warning, Observer accentPrimary, Anchor success, Accent accentTertiary and Emotional
     * emotionAccent. Each must therefore be edited on its own.
     */
    @JvmField val Gut = Color.parseColor("#F59E0B")
    @JvmField val Observer = Color.parseColor("#3184FF")
    @JvmField val Shadow = Color.parseColor("#5B4B8A")
    @JvmField val Residual = Color.parseColor("#818CF8")
    @JvmField val Words = Color.parseColor("#2DD4BF")
    @JvmField val Body = Color.parseColor("#A78BFA")
    @JvmField val Accent = Color.parseColor("#9D6FFF")
    @JvmField val Anchor = Color.parseColor("#22C55E")

    // Named tones: light/shadow, the alchemical phases, metals and herbs
    @JvmField val LICHT = Color.parseColor("#FFC107")
    @JvmField val GOLD = Color.parseColor("#D4A017")
    @JvmField val GOLD_LIGHT = Color.parseColor("#F5DE8C")
    @JvmField val SILVER = Color.parseColor("#A8A9AD")
    @JvmField val SAGE = Color.parseColor("#9CAF88")
    @JvmField val SAGE_DARK = Color.parseColor("#5F7A4F")
    @JvmField val AMETHYST = Color.parseColor("#9966CC")
    /**
     * PHASE_MATER repeats Shadow's string, INITIATIO repeats danger's, INCARNATIO warning's and
     * INTEGRATION success's, again as separate parses.
     */
    @JvmField val PHASE_MATER = Color.parseColor("#5B4B8A")
    @JvmField val INITIATIO = Color.parseColor("#EF4444")
    @JvmField val INCARNATIO = Color.parseColor("#F59E0B")
    @JvmField val INTEGRATION = Color.parseColor("#22C55E")

    // The names the analysis and list sections of the dream report (AnalysisHeaderRenderer,
    // SectionRenderer) read through INSTANCE.
    @JvmField val primary = accentPrimary
    @JvmField val secondary = accentSecondary
    @JvmField val tertiary = accentTertiary
    @JvmField val quaternary = accentQuaternary
    @JvmField val accent = accentPrimary
    @JvmField val emotion = emotionAccent
    @JvmField val title = textPrimary
    @JvmField val body = textSecondary
    @JvmField val muted = textMuted
    @JvmField val divider = DIVIDER
    /**
     * sectionHeader equals accent and primary, and sectionHeaderAlt equals secondary; these names
     * differ for readers but never in value.
     */
    @JvmField val sectionHeader = accentPrimary
    @JvmField val sectionHeaderAlt = accentSecondary
    @JvmField val progress = accentQuaternary
}
