/*
 * Holds one account's profile as an immutable value: name, avatar symbol, consent flags and
 * consent metadata, with optional consents defaulting to false.
 */
package com.galveren.app.core.data.model

/**
 * privacyAccepted, termsAccepted and analyticsAccepted have no defaults, so every construction
 * must set them; authUserId alone may be null.
 */
data class AccountProfile(
    val deviceId: String,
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
