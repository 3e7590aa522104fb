/*
 * Forwards to the package-level languages and accentColor, reading them again on every access.
 */
package app.settings

/** The language list and accent of LanguageSection.kt, as the language options list names them. */
object LanguageSection {
    val languages get() = app.settings.languages
    val accentColor get() = app.settings.accentColor
}
