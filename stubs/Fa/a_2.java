// Bridge: minified name of Compose runtime's collectAsState(StateFlow) as lowered code calls it.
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
}
