// Bridge: minified name of Compose ui.layout's LayoutKt (modifierMaterializerOf).
package J0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class d0_2 {
    private d0_2() {}

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> i(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
