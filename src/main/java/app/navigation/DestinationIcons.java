/*
 * Holds one icon in a static field, which stays null until it is first built, so later reads reuse
 * the same ImageVector.
 */
package app.navigation;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon cache of the destinations (read by TrendsDestination as the merged ColorUtils' static
 * field, a class left out of the build): the bar chart icon once built.
 */
final class DestinationIcons {
    static ImageVector cachedBarChart;

    private DestinationIcons() {}
}
