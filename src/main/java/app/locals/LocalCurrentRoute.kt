package app.locals

import androidx.compose.runtime.staticCompositionLocalOf

/** The current NavHost route, provided by the navigation host for nested screens. */
val LocalCurrentRoute = staticCompositionLocalOf<String?> { null }
