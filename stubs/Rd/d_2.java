// Bridge: minified name of material-icons' icon cache holder; p is Icons.Filled.Home's cache (_home in HomeKt).
package Rd;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class d_2 {
    private d_2() {}

    /** Filled.Home, built on first use by DashboardIconSection. */
    public static ImageVector p;
}
