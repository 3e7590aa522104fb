/*
 * Holds two fixed composable lambdas as object properties, so each banner's content is one shared
 * lambda instance. Both draw a 13 sp text with 12 dp padding from a string resource.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R

/** The notice banner's text: the settings were saved. */
object NoticeBannerContent {
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.notification_settings_saved), modifier = Modifier.padding(12.dp), fontSize = 13.sp)
    }
}

/** The info banner's text: what the settings govern. */
object InfoBannerContent {
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.notification_settings_info), modifier = Modifier.padding(12.dp), fontSize = 13.sp)
    }
}
