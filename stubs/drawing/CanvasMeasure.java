// Bridge: made-up name (for Java callers) of the report drawers' R8 outlines: requireWidth is Kotlin's
// Intrinsics.checkNotNullParameter on context and canvas, then the width unboxed (app.util.misc.CanvasMeasure.unboxFloat);
// createPaint is app.util.misc.PaintFactory.createAntiAliasedPaint.
package drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.util.misc.PaintFactory;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasMeasure {
    private CanvasMeasure() {
    }

    /** The width unboxed (a null width throws first), after the null checks of context and canvas. */
    public static float requireWidth(Float width, Context context, String contextName, Canvas canvas, String canvasName) {
        float value = width.floatValue();
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(canvas, canvasName);
        return value;
    }

    /** A new Paint with anti-aliasing set as given. */
    public static Paint createPaint(boolean antiAlias) {
        return PaintFactory.INSTANCE.createAntiAliasedPaint(antiAlias);
    }
}
