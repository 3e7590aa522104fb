// Bridge: made-up names of material-icons-extended getters (the analysis tabs' icons), handing on to Icons.Filled.
package app.dream.data

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material.icons.filled.Watch
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

object StringResources {
    fun generalIcon(): ImageVector = Icons.Filled.AutoAwesome
    fun spiritualIcon(): ImageVector = Icons.Filled.Spa
}

object FreudIcons { fun freudIcon(): ImageVector = Icons.Filled.Psychology }

object FeatureScreens { fun jungIcon(): ImageVector = Icons.Filled.SelfImprovement }

object BmaIcons { fun bmaIcon(): ImageVector = Icons.Filled.Watch }

object IntMath { fun visionIcon(): ImageVector = Icons.Filled.Visibility }
