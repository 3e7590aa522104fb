// Bridge: minified name of Compose ui.res's StringResources_androidKt (stringResource).
package D0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class d_2 {
    private d_2() {}

    /** stringResource(id); the decompiled order is (composer, id). */
    public static String b0(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, formatArgs). */
    public static String a0(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** material-icons' cache of Icons.Filled.CloudOff (built on first use by CloudOffVisibilityContent). */
    public static ImageVector l;
}
