package ui.theme

import androidx.compose.ui.graphics.Color

/** Secondary text colour of the dark scheme. */
val TextSecondary: Color = AppColors.textSecondary
