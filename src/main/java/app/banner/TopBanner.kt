/*
 * Shows a full-width offline notice whenever the network monitor's state reports no connection,
 * and renders nothing at all while connected.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.NetworkStatusMonitor
import com.galveren.app.R
import org.koin.compose.koinInject

/** The banner at the top of every screen: shown while the device is offline. */
@Composable
fun TopBanner(modifier: Modifier = Modifier, monitor: NetworkStatusMonitor? = null) {
    // A monitor passed in takes precedence; otherwise Koin supplies the registered
    // NetworkStatusMonitor, and resolution throws if none is registered.
    val networkStatus = monitor ?: koinInject()
    // collectAsState follows the flow's current value, so the banner appears and disappears as
    // connectivity changes without further wiring.
    val connected by networkStatus.state.collectAsState()
    if (!connected) {
        // The caller's modifier is extended here, so its own placement applies before the full
        // width, the background and the 8 dp padding.
        Text(
            text = stringResource(R.string.offline_banner),
            color = Color.White,
            modifier = modifier.fillMaxWidth().background(Color(0xFF8A3B12)).padding(8.dp),
        )
    }
}
