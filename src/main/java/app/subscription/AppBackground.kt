/*
 * Wraps content in a Box filled with the surface colour. The background is applied after the
 * caller's modifier, so any padding passed in stays outside the fill.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.AppColors

/** The app's screen backdrop (its dark surface) behind a screen's content. */
@Composable
fun AppBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(AppColors.surface), content = content)
}
