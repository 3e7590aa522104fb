/*
 * Parcelable, serializable wrapper around a country code string, with shared constants for US, CA
 * and GB.
 */
package country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.stripe.android.core.model.CountryCode")
data class CountryCode(val value: String) : Parcelable {

    companion object {
        @JvmField
        val US = CountryCode("US")

        @JvmField
        val CA = CountryCode("CA")

        @JvmField
        val GB = CountryCode("GB")

        /**
         * Uppercases the input, so "gb" equals GB, while the constructor keeps the case it is
         * given.
         */
        fun fromValue(value: String) = CountryCode(value.uppercase())
    }
}
