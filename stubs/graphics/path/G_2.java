// Bridge: minified name of Compose ui.graphics.vector's VectorKt (DefaultFillType as the int PathFillType).
package graphics.path;

import androidx.compose.ui.graphics.vector.VectorKt;

public final class G_2 {
    private G_2() {}

    /** DefaultFillType (PathFillType.NonZero). */
    public static final int a = VectorKt.getDefaultFillType();
}
