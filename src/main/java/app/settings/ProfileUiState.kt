/*
 * Holds the immutable state of the profile and settings screen. The coroutine classes here change
 * it only by copying it inside uiState.update, so each change replaces the whole value.
 */
package app.settings

import app.subscription.UiError

/**
 * The defaults describe an empty, idle screen: no profile data, every consent false, dash
 * placeholders for the text statistics and the moon symbol as the avatar.
 */
data class ProfileUiState(
    val isLoading: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val avatarSymbol: String = "☾",
    val privacyAccepted: Boolean = false,
    val termsAccepted: Boolean = false,
    val ageConfirmed: Boolean = false,
    val aiAnalysisAccepted: Boolean = false,
    val analyticsAccepted: Boolean = false,
    val marketingEmailAccepted: Boolean = false,
    val doNotSell: Boolean = false,
    val isSaved: Boolean = false,
    val error: UiError? = null,
    val totalDreams: Int = 0,
    val totalAnalyses: Int = 0,
    val dreamStreak: Int = 0,
    val mostCommonMood: String = "–",
    val avgClarity: String = "–",
    val avgIntensity: String = "–",
    val isEditing: Boolean = false,
    val isSaving: Boolean = false,
    val saveSuccess: Boolean = false,
    val editFirstName: String = "",
    val uniqueString: String = "",
    // Recovery email
    val recoveryEmailSaving: Boolean = false,
    val recoveryEmailSaved: Boolean = false,
    val recoveryEmailError: String? = null,
    val loggedOut: Boolean = false,
    val accountDeleted: Boolean = false,
    val isDeletingAccount: Boolean = false,
    val showDeleteConfirmDialog: Boolean = false
)
