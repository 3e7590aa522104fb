package app.survey

/**
 * Passes a changed value to [preferenceSetter] under [qKey]. The variant in
 * [notionType] decides whether the value is an Int or a String; the last
 * variant skips strings longer than 500 characters.
 */
class PreferenceSetter(
    val preferenceSetter: (String, Any?) -> Unit,
    val qKey: String,
    val notionType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.notionType) {
            // Each branch casts the value to the type its variant expects. A value of the wrong
            // type throws ClassCastException.
            0 -> preferenceSetter(qKey, value as Int)

            1, 2, 3, 4 -> {
                preferenceSetter(qKey, value as String)
            }

            5 -> {
                preferenceSetter(qKey, value as Int)
            }

            6, 7 -> {
                preferenceSetter(qKey, value as String)
            }

            else -> {
                // Strings longer than 500 characters are silently dropped. A string of exactly 500
                // is still passed on.
                val string = value as String
                if (string.length <= 500) {
                    preferenceSetter(qKey, string)
                }
            }
        }
    }

}
