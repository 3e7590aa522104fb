// Bridge: minified name of R8-merged Compose runtime statics (updateChangedFlags, mutableStateOf, collectAsState, CompositionLocalProvider, currentCompositeKeyHash).
package a0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings("unchecked")
public final class c_2 {
    private c_2() {}

    /** updateChangedFlags(flags). */
    public static int w(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static <T> MutableState<T> p(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** flow.collectAsState() (default context). */
    public static <T> State<T> f(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** CompositionLocalProvider(values, content). */
    public static void b(ProvidedValue<?>[] values, @SuppressWarnings("rawtypes") Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** currentCompositeKeyHash. */
    public static int k(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }
}
