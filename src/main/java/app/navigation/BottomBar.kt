/*
 * Draws a Material 3 navigation bar from the fixed destinations list. The tab whose key equals the
 * current route is selected, and a tap only reports that key; the caller does the navigating.
 */
package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The bottom bar's five tabs, the app's destinations: each its route (key), label and icon. */
private val destinations: List<Destination> = listOf(
    TrendsDestination.TRENDS,
    HistoryDestination.HISTORY,
    SyteDexDestination.DREAM_EDITOR,
    AetherDestination.AETHER,
    AlbumDestination.VISION_ALBUM,
)

/** The bottom bar's five tabs; [onSelect] gets the chosen tab's route. */
@Composable
fun BottomBar(route: String?, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    NavigationBar(modifier = modifier) {
        // Tabs appear in list order. A null route, or one that matches no key, leaves every tab
        // unselected.
        destinations.forEach { destination ->
            NavigationBarItem(
                selected = route == destination.key,
                onClick = { onSelect(destination.key) },
                icon = { Icon(destination.icon, contentDescription = null) },
                label = { Text(destination.label) },
            )
        }
    }
}
