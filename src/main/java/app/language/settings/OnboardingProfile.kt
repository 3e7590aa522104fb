/*
 * Holds the onboarding answers: a first name plus a yes/no flag for each legal, age and data-use
 * consent.
 */
package app.language.settings

data class OnboardingProfile(
    val firstName: String,
    val privacyAccepted: Boolean,
    val termsAccepted: Boolean,
    val ageConfirmed: Boolean,
    val aiAnalysisAccepted: Boolean,
    val analyticsAccepted: Boolean,
    val marketingEmailAccepted: Boolean,
    val doNotSell: Boolean,
)
