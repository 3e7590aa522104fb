/*
 * Holds one selectable language: its code, a flag string and a display name.
 */
package app.language.settings

data class LanguageOption(
    val code: String,
    val flag: String,
    val name: String
)
