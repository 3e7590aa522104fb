package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

/** One key figure: an optional emoji or icon, its value and a label. */
data class KpiItem(
    val emoji: String = "",
    val value: String,
    val label: String,
    val icon: ImageVector? = null
)
