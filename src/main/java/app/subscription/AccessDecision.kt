/*
 * Declaration order fixes the ordinals, so reordering these constants changes every decision's
 * meaning.
 */
package app.subscription

/** What checkAccess decides; NavigationCoroutine acts on the ordinal (0 open, 1 feedback offer, 2 paywall). */
enum class AccessDecision {
    ALLOW,
    SHOW_FEEDBACK_OFFER,
    SHOW_PAYWALL,
}
