package scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galveren.app.feature.aether.ScrollLaunchAction

/**
 * Up and down buttons over a scrolling column: each click moves [scrollState] by 300 px through
 * ScrollLaunchAction (kind 0 backward, 1 forward); a button shows only where it can still move.
 */
@Composable
fun ScrollControls(scrollState: ScrollState, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (scrollState.canScrollBackward) {
            SmallFloatingActionButton(onClick = ScrollLaunchAction(scope, scrollState, 0)) { Text("▲") }
        }
        if (scrollState.canScrollForward) {
            SmallFloatingActionButton(onClick = ScrollLaunchAction(scope, scrollState, 1)) { Text("▼") }
        }
    }
}
