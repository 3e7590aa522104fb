package app.beta

/** State of the beta panel's set-password action: whether the request is running. */
data class BetaUiState(val isLoading: Boolean = false)
