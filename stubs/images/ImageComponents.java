// Bridge: made-up readable name of Compose foundation's Image(ImageBitmap, ...) (lowered), with alignment, alpha, colorFilter and filterQuality defaulted.
package images;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import bridges.Lowered;
import java.lang.reflect.Method;

public final class ImageComponents {
    private static final Method IMAGE;

    static {
        try {
            IMAGE = Lowered.method(Class.forName("androidx.compose.foundation.ImageKt"), "Image-5h-nEew", ImageBitmap.class,
                    String.class, Modifier.class, Alignment.class, ContentScale.class, float.class, ColorFilter.class, int.class,
                    Composer.class, int.class, int.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ImageComponents() {}

    /** Image(bitmap, contentDescription, modifier, contentScale = contentScale) with the caller's $changed. */
    public static void image(ImageBitmap bitmap, String contentDescription, Modifier modifier, ContentScale contentScale,
            Composer composer, int changed) {
        // $default bits: alignment (3), alpha (5), colorFilter (6), filterQuality (7).
        Lowered.call(IMAGE, bitmap, contentDescription, modifier, null, contentScale, 1.0f, null, 1, composer, changed, 0xE8);
    }
}
