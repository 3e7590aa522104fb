/*
 * Parcelable, serializable pairing of a country code with its display name, where toString yields
 * only the name.
 */
package country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.stripe.android.core.model.Country")
data class Country(
    val code: CountryCode,
    val name: String,
) : Parcelable {
    override fun toString(): String {
        return name
    }
}
