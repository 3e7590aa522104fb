package app.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.galveren.app.R

/** One tab of the bottom bar: its route, label and icon. */
private class BottomBarTab(val route: String, @StringRes val label: Int, val icon: ImageVector)

private val tabs = listOf(
    BottomBarTab("trends", R.string.nav_trends, Icons.Filled.Dashboard),
    BottomBarTab("history", R.string.nav_history, Icons.Filled.MenuBook),
    BottomBarTab("dream_editor", R.string.nav_dream_editor, Icons.Filled.Create),
    BottomBarTab("aether", R.string.nav_aether, Icons.Filled.AutoAwesome),
    BottomBarTab("vision_album", R.string.nav_vision_album, Icons.Filled.PhotoLibrary),
)

/** The bottom bar's five tabs; [onSelect] gets the chosen tab's route. */
@Composable
fun BottomBar(route: String?, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    NavigationBar(modifier = modifier) {
        tabs.forEach { tab ->
            val label = stringResource(tab.label)
            NavigationBarItem(
                selected = route == tab.route,
                onClick = { onSelect(tab.route) },
                icon = { Icon(tab.icon, contentDescription = null) },
                label = { Text(label) },
            )
        }
    }
}
