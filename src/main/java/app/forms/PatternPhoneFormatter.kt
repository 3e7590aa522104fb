/*
 * Phone formatter driven by PhoneMetadata. It reports the metadata's prefix and region code and a
 * mask derived from the pattern. Display uses a PhoneVisualTransformation that lays typed
 * characters onto the unaltered pattern. formatNumber keeps up to 15 allowed characters, strips
 * leading zeros and prepends the prefix.
 */
package app.forms

import androidx.compose.ui.text.input.VisualTransformation

class PatternPhoneFormatter(
    val metadata: PhoneMetadata,
) : PhoneFormatter() {

    private val prefix: String = metadata.prefix
    /**
     * Each '#' slot becomes '5', so a pattern "(###) ###" gives the mask "(555) 555"; a null
     * pattern gives an empty mask.
     */
    private val maskPattern: String = metadata.pattern.orEmpty()
        .replace('#', '5')
    private val regionCode: String = metadata.regionCode
    /**
     * Built from this; filter later reads metadata.pattern, which still contains the '#' slots.
     */
    private val transformation: VisualTransformation =
        PhoneVisualTransformation(this)

    override fun getRegionCode(): String {
        return regionCode
    }

    override fun getMaskPattern(): String {
        return maskPattern
    }

    override fun getPrefix(): String {
        return prefix
    }

    override fun getVisualTransformation(): VisualTransformation {
        return transformation
    }

    override fun formatNumber(phoneNumber: String): String {
        val filtered = filterDigits(phoneNumber)
        // With prefix "+1", input "0202" filters to "0202" and becomes "+1202".
        val number = filtered.trimStart('0')
        return buildString {
            append(prefix)
            append(number)
        }
    }

    override fun filterDigits(phoneNumber: String): String {
        return buildString {
            for (char in phoneNumber) {
                if (PhoneFormatter.isAllowedChar(char)) {
                    append(char)
                }
            }
        }.take(15)
    }
}
