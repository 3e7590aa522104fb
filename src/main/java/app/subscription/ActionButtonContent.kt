/*
 * Composable that forwards its icon, title, optional subtitle, enabled flag and click handler
 * unchanged to ActionButton.
 */
package app.subscription

import androidx.compose.runtime.Composable

@Composable
fun ActionButtonContent(
    icon: Int,
    title: String,
    subtitle: String?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    ActionButton(
        title=title,
        icon = icon,
        subtitle = subtitle,
        enabled = enabled,
        onClick = onClick
    )
}
