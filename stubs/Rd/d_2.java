// Bridge: minified name of material-icons' icon cache holder; p is Icons.Filled.Home's cache (_home in HomeKt). z() is its getter of Icons.Filled.Info.
package Rd;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class d_2 {
    private d_2() {}

    /** Filled.Home, built on first use by DashboardIconSection. */
    public static ImageVector p;

    /** Icons.Filled.Info, the analysis sections' details icon (as the action slots' details button shows it). */
    public static ImageVector z() {
        return androidx.compose.material.icons.filled.InfoKt.getInfo(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
