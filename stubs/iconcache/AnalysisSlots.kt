// Bridge: made-up readable name of material-icons' lazily built icon field (Icons.Filled.Delete's _delete).
package iconcache

import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    @JvmStatic var deleteIcon: ImageVector? = null
}
