package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import ui.theme.GalverenTheme

/**
 * The app theme in the lowered call form that compiled callers use (content, composer, changed):
 * draws [content] inside GalverenTheme.
 */
fun AppTheme(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    val themed: @Composable () -> Unit = { GalverenTheme { content(currentComposer, 0) } }
    @Suppress("UNCHECKED_CAST")
    (themed as (Composer, Int) -> Unit)(composer, changed)
}
