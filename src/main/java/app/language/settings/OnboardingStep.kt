/*
 * Names the three onboarding steps; their ordinals run from 0 for WELCOME to 2 for CONSENT.
 */
package app.language.settings

/** The onboarding steps in the order they are shown: language, legal (name and consents), consent. */
enum class OnboardingStep {
    WELCOME,
    LEGAL,
    CONSENT,
}
