package app.settings

/** A dialog's title and text, as the language change dialog shows them. */
data class LegalText(
    val title: String,
    val content: String,
)
