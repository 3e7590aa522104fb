package ui.theme

import androidx.compose.ui.graphics.Color

/** Primary text colour of the dark scheme. */
val TextPrimary: Color = AppColors.textPrimary
