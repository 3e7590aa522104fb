// Bridge: minified name of Compose runtime's collectAsState(StateFlow) as lowered code calls it. B() is the R8-merged material-icons getter of Icons.Outlined.Info.
package Fa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.StateFlow;

public final class a_2 {
    private a_2() {}

    public static <T> State<T> p(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** Icons.Outlined.Info, the analysis sections' small info icon. */
    public static androidx.compose.ui.graphics.vector.ImageVector B() {
        return androidx.compose.material.icons.outlined.InfoKt.getInfo(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }
}
