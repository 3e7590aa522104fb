// Bridge: made-up name of the Vision tile icon (app.dream.data.IntMath.visionIcon, Icons.Filled.Visibility).
package helpers

import androidx.compose.ui.graphics.vector.ImageVector

fun SharedHelpers.visionIcon(): ImageVector = app.dream.data.IntMath.visionIcon()
