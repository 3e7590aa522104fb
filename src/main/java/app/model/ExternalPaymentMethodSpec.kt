/*
 * Serializable, parcelable description of an external payment method: type, label and image URLs,
 * where the dark image is optional.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ExternalPaymentMethodSpec(
    val type: String,
    val label: String,
    val lightImageUrl: String,
    val darkImageUrl: String? = null
) : Parcelable
