package app.verification

/**
 * What the verification content shows: the address the code went to, the resend countdown in
 * seconds, whether a check is running or done, an error to show, and whether the code may be sent.
 */
data class VerificationUiState(
    val destination: String = "",
    val isVerified: Boolean = false,
    val isLoading: Boolean = false,
    val resendTimer: Int = 0,
    val errorMessage: String? = null,
    val canSubmit: Boolean = false,
)
