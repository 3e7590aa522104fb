// Bridge: minified name of Compose ui.res's PainterResources_androidKt (painterResource).
package da;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class i_2 {
    private i_2() {}

    /** The filled microphone icon the dream editor builds once and keeps here (R8 merged the icon's cache field). */
    public static androidx.compose.ui.graphics.vector.ImageVector k;

    /** painterResource(id) with the caller's $changed. */
    public static Painter H(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
