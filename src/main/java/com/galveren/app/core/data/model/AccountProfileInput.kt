package com.galveren.app.core.data.model

/** Données de profil du compte et consentements associés */
data class AccountProfileInput(
    val firstName: String,
    val lastName: String,
    val avatarSymbol: String,
    val privacyAccepted: Boolean,
    val termsAccepted: Boolean,
    val ageConfirmed: Boolean = false,
    val aiAnalysisAccepted: Boolean = false,
    val analyticsAccepted: Boolean,
    val marketingEmailAccepted: Boolean = false,
    val doNotSell: Boolean = false,
    val consentVersion: String = "",
    val consentTimestamp: String = "",
    val authUserId: String? = null,
    val uniqueString: String = "",
)
