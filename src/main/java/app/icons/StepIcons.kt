package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the feedback offer's step cards. */
object StepIcons {
    /** An open step: the arrow to go and do it. */
    val Pending: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
