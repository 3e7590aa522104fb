// Bridge: made-up name of material-icons-extended's Icons.Outlined.History getter (the history destination's icon), as the Java caller names it.
@file:JvmName("DestinationScreenKt")
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.ui.graphics.vector.ImageVector

fun historyIcon(): ImageVector = Icons.Outlined.History
