// Bridge: made-up names of the General and Spiritual tile icons (app.dream.data.StringResources).
package resources

import androidx.compose.ui.graphics.vector.ImageVector
import app.dream.data.StringResources

fun ResourceHelpers.generalIcon(): ImageVector = StringResources.generalIcon()

fun ResourceHelpers.spiritualIcon(): ImageVector = StringResources.spiritualIcon()
