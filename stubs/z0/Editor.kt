// Bridge: minified name of Compose's ImageVector (the dream editor's tile icons, the cached mic icon).
package z0

import androidx.compose.ui.graphics.vector.ImageVector

typealias f_2 = ImageVector
