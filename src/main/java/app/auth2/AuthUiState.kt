/*
 * Immutable auth screen state, replaced through copy on each change.
 */
package app.auth2

data class AuthUiState(
    val isLoading: Boolean,
    val isAuthenticated: Boolean,
    val error: String?
)
