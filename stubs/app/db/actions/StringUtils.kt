// Bridge: made-up name of Kotlin's StringsKt (kotlin.text); isBlank.
package app.db.actions

object StringUtils {
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
}
