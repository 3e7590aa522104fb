/*
 * Material 3 components inside read the darkColorScheme built here: primary, surface and text
 * roles come from AppColors, the background from the Galveren scheme, and any role not named keeps
 * darkColorScheme's default.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The app theme: the dark Galveren scheme (LocalGalverenColors, LocalAppColors) and Material 3
 * with the app's colours and NavigationTheme's typography.
 */
@Composable
fun GalverenTheme(content: @Composable () -> Unit) {
    // Not remembered, so it is built again whenever GalverenTheme recomposes; the one instance
    // feeds both LocalGalverenColors and Material's background, so the two always agree.
    val colors = GalverenColorSchemes.darkColors()
    // LocalAppColors defaults to the AppColors object itself, so a reader sees the same colours
    // with or without this provider.
    CompositionLocalProvider(
        GalverenColorSchemes.LocalGalverenColors provides colors,
        LocalAppColors provides AppColors,
    ) {
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary = AppColors.primary,
                onPrimary = AppColors.onPrimary,
                secondary = AppColors.secondary,
                background = colors.background,
                surface = AppColors.surface,
                onBackground = AppColors.textPrimary,
                onSurface = AppColors.textPrimary,
                onSurfaceVariant = AppColors.textSecondary,
                outline = AppColors.outline,
            ),
            typography = NavigationTheme.textStyles,
            content = content,
        )
    }
}
