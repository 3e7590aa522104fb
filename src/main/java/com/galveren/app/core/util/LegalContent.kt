/*
 * Holds the Gson model for legal texts, mapping snake_case JSON keys onto the three LegalDoc
 * string fields.
 */
package com.galveren.app.core.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

object LegalContent {
    @Keep
    data class LegalDoc(
        @SerializedName("privacy_policy") val privacyPolicy: String,
        @SerializedName("terms_of_service") val termsOfService: String,
        @SerializedName("imprint") val imprint: String,
    )
}
