// Bridge: minified name of material3's TextKt (Text(String, ...), lowered).
package X;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.AnnotatedString;
import bridges.Lowered;
import java.lang.reflect.Method;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class g2_2 {
    private static final Method TEXT = Lowered.method(TextKt.class, "Text--4IGK_g", String.class, Modifier.class,
            long.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class,
            TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class,
            Composer.class, int.class, int.class, int.class);
    private static final Method ANNOTATED_TEXT = Lowered.method(TextKt.class, "Text-IbK3jfQ", AnnotatedString.class,
            Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class,
            TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, Map.class,
            Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);
    /**
     * The $default mask of c(): R8 dropped that int (the same for every call), and the callers give only the text, colour,
     * font size, weight, family, letter spacing and line height; the others (modifier, fontStyle, decoration, align,
     * overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style) take their defaults.
     */
    private static final int ANNOTATED_DEFAULTS = 260882;

    private g2_2() {}

    /** Text(text, modifier, color, fontSize, ..., style) with the caller's $changed and $default ints. */
    public static void b(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1<?, ?> onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        Lowered.call(TEXT, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1,
                defaults);
    }

    /** Text(...) for Kotlin callers holding a Color value: the same call with its packed value. */
    public static void b(String text, Modifier modifier, androidx.compose.ui.graphics.Color color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1<?, ?> onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        b(text, modifier, ColorValues.packed(color), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
    }

    /** Text(annotatedText, ...) as R8 left it: the caller's $changed ints, its $default mask fixed (ANNOTATED_DEFAULTS). */
    public static void c(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map<?, ?> inlineContent,
            Function1<?, ?> onTextLayout, TextStyle style, Composer composer, int changed, int changed1) {
        // The mask is always ANNOTATED_DEFAULTS, whatever the caller wants. So any argument in a
        // slot that mask marks as defaulted is ignored here, and Text uses its own value for it.
        // Calling Text directly would take the caller's mask instead.
        Lowered.call(ANNOTATED_TEXT, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style,
                composer, changed, changed1, ANNOTATED_DEFAULTS);
    }
}
