package app.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/** The navigation host's snackbar host, provided for nested screens. */
val LocalSnackbarHostState = staticCompositionLocalOf { SnackbarHostState() }
