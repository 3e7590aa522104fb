// Bridge: made-up name of material-icons-extended's Icons.Outlined.AutoAwesome getter (the album and dream editor destinations' icon), static for Java callers.
package app.dreamreport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector

object IntMath {
    @JvmStatic fun createAutoAwesomeIcon(): ImageVector = Icons.Outlined.AutoAwesome
}
