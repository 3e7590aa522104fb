/*
 * Holds paints, a path and three color tones for drawing. Calling a() with a color recomputes the
 * tones and recolors paint a; the constructor does this once with opaque black. The static arrays
 * pair colors with positions at equal lengths, three and four.
 */
package u5;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.ColorInt;

public final class a_2 {

    public static final int[] i = new int[3];
    public static final float[] j = {0f, 0.5f, 1f};
    /**
     * Four colors against four positions, the first two of which both sit at 0.
     */
    public static final int[] k = new int[4];
    public static final float[] l = {0f, 0f, 0.5f, 1f};

    @ColorInt
    public int d;
    @ColorInt
    public int e;
    @ColorInt
    public int f;

    public final Path g = new Path();
    public final Paint h = new Paint();
    public final Paint a = new Paint();
    public final Paint b;
    public final Paint c;

    public a_2() {
        // 4278190080L is 0xFF000000, opaque black, narrowed to an int.
        a((int) 4278190080L);
        h.setColor(0);
        b = new Paint(Paint.DITHER_FLAG);
        b.setStyle(Paint.Style.FILL);

        // Copies the flags and fill style b has at this moment; later changes to b do not reach c.
        c = new Paint(b);
    }

    // Derives the three shadow tones from the given color at fixed alpha levels.
    public final void a(@ColorInt int color) {
        // Only d goes onto paint a; e and f are only stored in fields.
        d = B1.a_2.f(color, 0x44);
        e = B1.a_2.f(color, 0x14);
        f = B1.a_2.f(color, 0);
        a.setColor(d);
    }
}
