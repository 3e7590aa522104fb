/*
 * Formats phone numbers for one fixed country code with no prefix. It keeps allowed characters,
 * caps them at 15, strips leading zeros and prepends '+'. Display goes through a shared
 * MaskVisualTransformation.
 */
package app.forms

import androidx.compose.ui.text.input.VisualTransformation
import app.model.MaskVisualTransformation

class CountryPhoneFormatter(private val countryCode: String) : PhoneFormatter() {

    private val digitFilter = MaskVisualTransformation(2)

    override fun getRegionCode(): String {
        return countryCode
    }

    override fun getPrefix(): String {
        return ""
    }

    override fun getMaskPattern(): String {
        return "+############"
    }

    override fun getVisualTransformation(): VisualTransformation {
        return digitFilter
    }

    override fun formatNumber(phoneNumber: String): String {
        // If the filtered text is "0044", trimming gives "44" and the result is "+44"; an empty or
        // all-zero result gives just "+".
        val numberWithoutZeros = filterDigits(phoneNumber)
            .trimStart('0')
        return "+$numberWithoutZeros"
    }

    override fun filterDigits(phoneNumber: String): String {
        // Keeps, in order, only the characters PhoneFormatter.isAllowedChar accepts, then
        // truncates the result to its first 15.
        return buildString {
            for (char in phoneNumber) {
                if (PhoneFormatter.isAllowedChar(char)) {
                    append(char)
                }
            }
        }.take(15)
    }
}
