package app.settings

/**
 * A short notice with its title and text, one per language (the confirmation after a language
 * change in the settings' language section).
 */
data class LegalText(
    val title: String,
    val content: String
)
