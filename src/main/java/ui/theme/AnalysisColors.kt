package ui.theme

import androidx.compose.ui.graphics.Color

/** The colour of the quoted core insight on the analysis screen, when no tile colour is set. */
val AppColors.quoteText: Color get() = AppColors.textPrimary
