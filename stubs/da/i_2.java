// Bridge: minified name of Compose ui.res's PainterResources_androidKt (painterResource).
package da;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class i_2 {
    private i_2() {}

    /** painterResource(id) with the caller's $changed. */
    public static Painter H(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
