// Bridge: minified name of material-icons' Icons.Filled.Person file class: l is its cached vector (_person), built once by the caller.
package Ac

import androidx.compose.ui.graphics.vector.ImageVector

object m_2 {
    @JvmField var l: ImageVector? = null
}
