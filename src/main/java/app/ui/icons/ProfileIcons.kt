/*
 * Exposes three Material outlined icons under app-specific names through getters with no backing
 * field, so each read goes back to Icons.Outlined.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the profile's header button and action cards (Material's outlined set). */
val ProfileIcon: ImageVector get() = Icons.Outlined.Person
val PrivacyIcon: ImageVector get() = Icons.Outlined.Lock
val NotificationsIcon: ImageVector get() = Icons.Outlined.Notifications
